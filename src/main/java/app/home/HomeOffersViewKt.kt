/*
 * Renders the home screen's offers section from an OffersViewModel, reading its display mode and
 * two content flows as Compose state so the section recomposes whenever any of them emits.
 * HomeOffersView picks a tablet layout (tablet in landscape) or a phone layout (everything else),
 * then a variant per display mode that places one or two cards side by side. Every card shares the
 * same recipe: a white card with rounded corners, a colored title bar, a row of product tiles
 * capped by maxItems with dividers between them, and a pill-shaped see-all button. Regular offers
 * get a red title bar and exclusive offers a yellow one. Each product tile is built by
 * OfferProductView around the product's PilotButton.
 */
package app.home

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.bridge.PilotButton
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.ColorFilter
import app.compose.bridge.rememberIconPainter
import app.recipe.categories.withVisibleBorder as enabledState
import app.compose.utils.SpacerVertical
import app.search.product.BonusPointsView
import app.search5.ItemTileGenericField
import app.search5.ProductTilePrice
import app.search5.ProductTileTitle
import app.theme.ThemeTokens
import app.theme.TextSize
import app.theme.Bordeaux400
import app.theme.InspireYellow
import app.theme.Neutrals200
import app.theme.SecondaryRed200
import ui.components.ProductThumbnailResizableImage
import buttons.ButtonModel
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import compose.DeviceType
import compose.layoutType
import home.OffersViewModel
import kotlin.collections.take

@Composable
fun HomeOffersView(viewModel: OffersViewModel) {
  // All three states are collected at the top, so an emission from any of them recomposes the
  // whole section.
  val mode = viewModel.mode.collectAsState()
  val exclusivesContent = viewModel.exclusiveContent.collectAsState()
  val offersContent = viewModel.offersContent.collectAsState()

  val configuration = LocalConfiguration.current
  // Orientation comes from LocalConfiguration, so a rotation recomposes this and can switch
  // between the tablet and phone branches.
  val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

  Box(modifier = Modifier.padding(top = 16.dp).padding(horizontal = 16.dp)) {
    // Only a tablet in landscape gets the tablet layouts; a tablet in portrait falls through to
    // the phone branch.
    if (layoutType() == DeviceType.TABLET && isLandscape) {
      when (mode.readOffersLayout()) {
        // In this mode only the exclusive content is drawn, full width in yellow; if it is null
        // the section stays empty.
        OffersViewModel.OffersDisplayMode.ONLY_OFFERS ->
          exclusivesContent.readFirstOffers()?.let { TabletOnlyOffers(it) }
        OffersViewModel.OffersDisplayMode.OFFERS_AND_SINGLE_EXCLUSIVE_OFFERS ->
          TabletOffersAndSingleExclusiveOffers(
            offersContent.readSecondOffers(),
            exclusivesContent.readFirstOffers(),
          )
        OffersViewModel.OffersDisplayMode.OFFERS_AND_EXCLUSIVE_OFFERS ->
          TabletOffersAndExclusiveOffers(
            offersContent.readSecondOffers(),
            exclusivesContent.readFirstOffers(),
          )
      }
    } else {
      when (mode.readOffersLayout()) {
        OffersViewModel.OffersDisplayMode.ONLY_OFFERS ->
          exclusivesContent.readFirstOffers()?.let { PhoneOnlyOffers(it) }
        // On phones both mixed modes share one layout, with each side limited to a single product.
        OffersViewModel.OffersDisplayMode.OFFERS_AND_SINGLE_EXCLUSIVE_OFFERS,
        OffersViewModel.OffersDisplayMode.OFFERS_AND_EXCLUSIVE_OFFERS ->
          PhoneOffersAndExclusiveOffers(
            offersContent.readSecondOffers(),
            exclusivesContent.readFirstOffers(),
          )
      }
    }
  }
}

/**
 * These helpers only return State.value; because they are read during composition, the caller is
 * recomposed when the value changes.
 */
private fun State<OffersViewModel.OffersDisplayMode>.readOffersLayout() = value

private fun State<OffersViewModel.OffersContent?>.readFirstOffers() = value

private fun State<OffersViewModel.OffersContent?>.readSecondOffers() = value

// -- Tablet --

@Composable
private fun TabletOnlyOffers(content: OffersViewModel.OffersContent) {
  // One full-width card with up to four products.
  TabletOffersView(
    content = content,
    backgroundColor = Color.InspireYellow,
    maxItems = 4,
    modifier = Modifier.fillMaxWidth(),
  )
}

@Composable
private fun TabletOffersAndSingleExclusiveOffers(
  offers: OffersViewModel.OffersContent?,
  exclusiveOffers: OffersViewModel.OffersContent?,
) {
  // IntrinsicSize.Max makes the row as tall as its tallest card, and fillMaxHeight on each card
  // then gives both cards that same height.
  Row(
    modifier = Modifier.height(IntrinsicSize.Max),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
  ) {
    // Weights are shared only among the children present, so if one side is null the other card
    // takes the whole width.
    if (offers != null) {
      // A 1:3 split keeps one regular offer beside three exclusives; for example, 400dp minus the
      // 8dp gap leaves 392dp, which splits into 98dp and 294dp.
      TabletOffersView(
        content = offers,
        backgroundColor = Color.SecondaryRed200,
        maxItems = 1,
        modifier = Modifier.weight(0.25f).fillMaxHeight(),
      )
    }
    if (exclusiveOffers != null) {
      TabletOffersView(
        content = exclusiveOffers,
        backgroundColor = Color.InspireYellow,
        maxItems = 3,
        modifier = Modifier.weight(0.75f).fillMaxHeight(),
      )
    }
  }
}

@Composable
private fun TabletOffersAndExclusiveOffers(
  offers: OffersViewModel.OffersContent?,
  exclusiveOffers: OffersViewModel.OffersContent?,
) {
  Row(
    modifier = Modifier.height(IntrinsicSize.Max),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
  ) {
    if (offers != null) {
      // Equal weights give the two cards half the width each, with two products per card.
      TabletOffersView(
        content = offers,
        backgroundColor = Color.SecondaryRed200,
        maxItems = 2,
        modifier = Modifier.weight(1f).fillMaxHeight(),
      )
    }
    if (exclusiveOffers != null) {
      TabletOffersView(
        content = exclusiveOffers,
        backgroundColor = Color.InspireYellow,
        maxItems = 2,
        modifier = Modifier.weight(1f).fillMaxHeight(),
      )
    }
  }
}

@Composable
private fun TabletOffersView(
  content: OffersViewModel.OffersContent,
  backgroundColor: Color,
  maxItems: Int,
  modifier: Modifier = Modifier,
) {
  // Clipping comes before the background, so both the white fill and the title bar's color follow
  // the 8dp rounded corners.
  Column(
    modifier =
      modifier
        .clip(RoundedCornerShape(8.dp))
        .background(Color.White)
  ) {
    TabletOffersTitleView(content.title, backgroundColor, content.seeAllButton)
    Row(modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max)) {
      // take returns fewer items when the list is shorter. When products is empty, the title bar
      // still shows above an empty row.
      val items = content.products.take(maxItems)
      items.forEachIndexed { index, productItem ->
        OfferProductView(productItem, showDetails = true)
        // Dividers go only between tiles, so three items get two dividers.
        if (index < items.size - 1)
          VerticalDivider(
            modifier = Modifier.fillMaxHeight().padding(vertical = 16.dp),
            thickness = 1.dp,
            color = Color.Neutrals200,
          )
      }
    }
  }
}

@Composable
private fun TabletOffersTitleView(
  title: String,
  backgroundColor: Color,
  seeAllButton: ButtonModel<String>,
) {
  Row(
    modifier =
      Modifier.fillMaxWidth()
        .background(backgroundColor)
        .padding(horizontal = 16.dp, vertical = 8.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(
      text = title,
      modifier = Modifier.weight(1f),
      style = ThemeTokens.typography.style(TextSize.Large, FontWeight.Bold),
      color = Color.White,
      textAlign = TextAlign.Center,
    )
    SeeAllButton(button = seeAllButton, color = Color.White)
  }
}

@Composable
// -- Phone --
private fun PhoneOnlyOffers(content: OffersViewModel.OffersContent) {
  PhoneOffersView(
    content = content,
    backgroundColor = Color.InspireYellow,
    maxItems = 2,
    modifier = Modifier.fillMaxWidth(),
  )
}

@Composable
private fun PhoneOffersAndExclusiveOffers(
  offers: OffersViewModel.OffersContent?,
  exclusiveOffers: OffersViewModel.OffersContent?,
) {
  Row(
    modifier = Modifier.height(IntrinsicSize.Max),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
  ) {
    if (offers != null) {
      PhoneOffersView(
        content = offers,
        backgroundColor = Color.SecondaryRed200,
        maxItems = 1,
        modifier = Modifier.weight(1f).fillMaxHeight(),
      )
    }
    if (exclusiveOffers != null) {
      PhoneOffersView(
        content = exclusiveOffers,
        backgroundColor = Color.InspireYellow,
        maxItems = 1,
        modifier = Modifier.weight(1f).fillMaxHeight(),
      )
    }
  }
}

@Composable
private fun PhoneOffersView(
  content: OffersViewModel.OffersContent,
  backgroundColor: Color,
  maxItems: Int,
  modifier: Modifier = Modifier,
) {
  // On phones the see-all button sits below the tiles instead of in the title bar, and the bottom
  // padding leaves room beneath it.
  Column(
    modifier =
      modifier
        .clip(RoundedCornerShape(8.dp))
        .background(Color.White)
        .padding(bottom = 16.dp)
  ) {
    PhoneOffersTitleView(title = content.title, backgroundColor = backgroundColor)
    Row(modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max)) {
      val items = content.products.take(maxItems)
      items.forEachIndexed { index, productItem ->
        OfferProductView(productItem, showDetails = false)
        if (index < items.size - 1)
          VerticalDivider(
            modifier = Modifier.fillMaxHeight().padding(vertical = 16.dp),
            thickness = 1.dp,
            color = Color.Neutrals200,
          )
      }
    }
    // This align is the ColumnScope modifier, which centers the button under the row of tiles.
    SeeAllButton(
      button = content.seeAllButton,
      modifier = Modifier.align(Alignment.CenterHorizontally).padding(horizontal = 8.dp),
      color = Color.Bordeaux400,
    )
  }
}

@Composable
private fun PhoneOffersTitleView(title: String, backgroundColor: Color) {
  Text(
    title,
    modifier = Modifier.fillMaxWidth().background(backgroundColor).padding(8.dp),
    style = ThemeTokens.typography.style(TextSize.Medium, FontWeight.Bold),
    color = Color.White,
    textAlign = TextAlign.Center,
  )
}

@Composable
// -- Common --
private fun SeeAllButton(button: ButtonModel<String>, modifier: Modifier = Modifier, color: Color) {
  // A 120dp corner radius is more than half of any likely button height, so the shape draws as a
  // full pill. Clip and border use the same shape so their outlines match.
  PilotButton(
    pilotButton = button,
    modifier =
      modifier
        .clip(RoundedCornerShape(120.dp))
        .border(width = 1.5.dp, color = color, shape = RoundedCornerShape(120.dp)),
  ) { content ->
    Text(
      text = content,
      modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
      style = ThemeTokens.typography.style(TextSize.Large, FontWeight.Medium),
      color = color,
      textAlign = TextAlign.Center,
    )
  }
}

@Composable
private fun RowScope.OfferProductView(
  product: ActionButtonState<OffersViewModel.OffersContent.OffersProductContent>,
  showDetails: Boolean = true,
) {
  // The flag is collected once, so the thumbnail, action button, title and SKU all show their
  // loading placeholder from the same value.
  val isEnabled = product.isLoading.collectAsState()

  // The content lambda's product parameter shadows the outer ActionButtonState. Inside it, product
  // is the product content itself, and the outer state is reached only through isEnabled.
  PilotButton(
    pilotButton = product,
    modifier = Modifier.fillMaxHeight().weight(1f).clip(RoundedCornerShape(8.dp)),
  ) { product ->
    Column(
      modifier = Modifier.padding(horizontal = 16.dp).padding(top = 8.dp, bottom = 16.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // One Box stacks the overlays on the thumbnail: image at top center, bonus points at top
      // start, favorite at top end. The badge and the button are drawn only when the content
      // provides them.
      Box(modifier = Modifier.fillMaxWidth()) {
        Box(modifier = Modifier.align(Alignment.TopCenter).padding(top = 8.dp)) {
          ProductThumbnailResizableImage(
            pilotRemoteImage = product.image,
            size = 100f,
            modifier = Modifier.width(64.dp).height(96.dp).enabledState(isEnabled.readFlag()),
            contentScale = ContentScale.Fit,
          )
        }
        product.bonusPoints?.let {
          BonusPointsView(it, Modifier.padding(start = 8.dp).align(Alignment.TopStart))
        }
        product.favoriteButton?.let {
          // The favorite icon is drawn only when the button's content is non-null, and it is
          // tinted with the theme's icon tint.
          PilotButton(it, Modifier.align(Alignment.TopEnd).padding(end = 8.dp).enabledState(isEnabled.readFlag())) { icon ->
            icon?.let { Image(rememberIconPainter(it.image), it.contentDescription, colorFilter = ColorFilter.tint(ThemeTokens.colors.iconTint)) }
          }
        }
      }
      // With showDetails off, the tile stops after the image area, so no spacers or text are added
      // below it.
      if (showDetails) {
        SpacerVertical(16.dp)
        ProductTileTitle(
          title = product.name,
          isAvailable = isEnabled.readFlag(),
          subtitle = product.originContent.text,
        )
        SpacerVertical(8.dp)
        ItemTileGenericField(
          text = product.sku,
          modifier = Modifier.align(Alignment.CenterHorizontally),
          isEnabled = isEnabled.readFlag(),
        )
        SpacerVertical(16.dp)
        // Price comes last, after a 16dp gap, which puts it at the bottom of the detailed tile.
        ProductTilePrice(priceContent = product.priceContent)
      }
    }
  }
}

/**
 * Reads the collected flag during composition, so every consumer recomposes when it changes.
 */
private fun State<Boolean>.readFlag() = value
