/*
 * Renders one exclusive-offer product card as a Compose row with the image on the left, a weighted
 * details column in the middle, and a narrow side column for the optional favourite button, bonus
 * points and promo tag. The public entry point picks the card background from the product style.
 * It then hands the flash-sale badge, promo tag and bonus-points block to the private helpers
 * below. Each optional part is drawn only when its product field is non-null, and
 * product.isLoading gates the placeholder on the favourite button and hides the promo tag. The
 * bonus-points block takes its state from a view model's flow, not from the product itself.
 */
package app.myoffers

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.utils.SpacerVertical
import app.compose.bridge.rememberIconPainter as imagePainter
import tags.AvailabilityTag
import app.cards.CardItem.ExclusivelyForMeProduct as ExclusiveProductCard
import app.cards.CardItem.ExclusivelyForMeProduct.ExclusiveProductStyle
import app.cards.CardItem.ExclusivelyForMeProduct.PromoTag
import app.cards.CardItem.ExclusivelyForMeProduct.PromoTag.PromoTagStyle
import app.recipe.categories.withVisibleBorder as loadingPlaceholder
import app.theme.emphasized
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.flashSaleTagBackground
import app.theme.GreenFrosting
import app.theme.IP500
import app.theme.InspireRed
import app.theme.Neutrals000
import app.theme.Neutrals900
import app.search5.ImageButton
import app.search5.ItemTileGenericField
import app.search5.ProductTileImage
import app.search5.ProductTilePrice
import app.search5.ProductTileTitle
import app.search5.RatingView
import app.search5.EvriRelIconLabelView

/**
 * Collects the view model's content flow as Compose state, so this block recomposes on each new
 * emission and draws nothing while the value is null or reports isLoading.
 */
@Composable
private fun renderBonusPointsViewWrapper(viewModel: app.myoffers3.BonusPointsViewModel) {
    viewModel.content.collectAsState().value?.let {
        if (!it.isLoading) {
            app.search.product.BonusPointsView(it.bonusPointsContent)
        }
    }
}

@Composable
fun renderExclusivelyForMeProductContentView(product: ExclusiveProductCard, modifier: Modifier) {
    // The when has no else branch, so adding a value to ExclusiveProductStyle stops compilation
    // here until it is given a colour.
    val background = when (product.style) {
        ExclusiveProductStyle.FLASH_SALE -> Color.GreenFrosting
        ExclusiveProductStyle.STANDARD -> Color.Neutrals000
    }
    Row(
        modifier = modifier.background(background).padding(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Overrides the row's top alignment for the image alone, so it stays centred against the
        // usually taller text column beside it.
        ProductTileImage(
            Modifier.align(Alignment.CenterVertically),
            image = product.image,
            priceSectionVisible = product.isLoading
        )
        Spacer(Modifier.width(24.dp))
        Column {
            Row {
                // The weight(1f) hands this column all the width left after the side column is
                // measured, so long titles wrap instead of pushing the side column off the card.
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    product.flashSaleTag?.let {
                        renderFlashSaleTagView(it)
                    }
                    ProductTileTitle(
                        title = product.name,
                        isAvailable = product.isLoading,
                        subtitle = product.vintage
                    )
                    // The origin text is shown unconditionally, unlike the optional fields around
                    // it, so originContent must always be present on the product.
                    ItemTileGenericField(text = product.originContent.text, isEnabled = product.isLoading)

                    product.evriRel?.let {
                        EvriRelIconLabelView(evriRel = it, isAvailable = product.isLoading)
                    }
                    RatingView(rating = product.rating, isAvailable = product.isLoading)
                    ProductTilePrice(
                        priceContent = product.priceContent,
                        modifier = Modifier.padding(vertical = 8.dp)
                    )
                    product.conditionsButton?.let {
                        ConditionsButtonView(conditionsButton = it, showLoading = product.isLoading)
                    }
                }
                // Side column: favourite button above bonus points and promo tag
                Column(
                    modifier = Modifier.padding(start = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The favourite button appears only when favoriteButton is non-null and
                    // carries the loadingPlaceholder modifier driven by isLoading.
                    product.favoriteButton?.let {
                        ImageButton(
                            Modifier.padding(start = 8.dp).loadingPlaceholder(product.isLoading),
                            it,
                            colorId = ThemeTokens.colors.icon
                        )
                    }
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The spacer is the first child of a spacedBy(8.dp) column, so the bonus
                        // points start 16 + 8 = 24dp below the top of this column.
                        product.bonusPoints?.let {
                            SpacerVertical(16.dp)
                            renderBonusPointsViewWrapper(it)
                        }
                        product.promoTag?.let {
                            // The promo tag is hidden while the card is loading even when it is
                            // present, whereas bonus points are hidden only by their own view
                            // model's loading flag.
                            if (!product.isLoading) {
                                renderPromoTagView(it)
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun renderFlashSaleTagView(flashSaleTag: AvailabilityTag) {
    // Modifier order matters: clip comes before background so the fill gets rounded corners, and
    // padding comes after background so the 4dp inset stays inside the coloured area.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .background(Color.flashSaleTagBackground)
            .padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When the tag has no icon, only the text is drawn and no gap is left for an icon.
        flashSaleTag.icon?.let { icon ->
            Image(
                painter = imagePainter(icon.image),
                contentDescription = icon.contentDescription,
                modifier = Modifier.size(16.dp)
            )
        }
        Text(
            text = flashSaleTag.text,
            color = Color.Neutrals900,
            style = ThemeTokens.typography.bodyStyle(
                size = TextSize.Large,
                weight = FontWeight.Bold
            )
        )
    }
}

@Composable
private fun renderPromoTagView(promoTag: PromoTag) {
    // Both text lines and both divider rules use this one colour, so a promo tag's style recolours
    // the whole block.
    val color = when (promoTag.style) {
        PromoTagStyle.TO_BE_DISCOVERED -> Color.InspireRed
        PromoTagStyle.PAST_PURCHASE -> Color.IP500
    }

    Column(
        modifier = Modifier.height(IntrinsicSize.Min),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // First line framed by a divider on each side
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This divider and the one after the text both use weight(1f), so they split the row's
            // leftover width equally and keep the first line centred between two rules of the same
            // length.
            HorizontalDivider(Modifier.weight(1f), color = color)
            Text(
                text = promoTag.textLine1,
                color = color,
                style = ThemeTokens.typography.bodyStyle(
                    size = TextSize.Medium,
                    weight = FontWeight.Bold
                )
            )
            HorizontalDivider(Modifier.weight(1f), color = color)
        }
        // The second line has no dividers and uses the emphasized weight instead of Bold, centred
        // under the framed first line.
        Text(
            text = promoTag.textLine2,
            color = color,
            style = ThemeTokens.typography.bodyStyle(
                size = TextSize.Medium,
                weight = FontWeight.emphasized
            )
        )
    }
}
