/*
 * Renders a purchased product card as a tile, picking a phone layout or a wider layout from the
 * device type that layoutType() reports. Both layouts build a row with the image, a weighted
 * details column and a trailing column for the optional favorite button. The details column stacks
 * icons, title, origin, rating and quantity, then the optional availabilities and unavailable
 * notice, with fixed spacers between them. Every child reads card.isLoading as its availability,
 * enabled or border flag, so that one field drives their state together. Both layouts draw the
 * notice through one shared private row.
 */
package app.fentaVik

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import app.compose.bridge.rememberIconPainter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.cards.CardItem
import app.cards.UnavailableNotice
import app.compose.utils.SpacerVertical
import app.recipe.categories.withVisibleBorder
import app.search5.ImageButton
import app.search5.ProductIcons
import app.search5.ProductTileAvailabilitiesView
import app.search5.ProductTileImage
import app.search5.ItemTileGenericField
import app.search5.ProductTileTitle
import app.search5.RatingView
import app.search5.EvriRelIconLabelView
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.emphasized
import app.theme.Neutrals100
import app.theme.Neutrals800
import app.theme.noticeBackground
import app.theme.noticeIcon
import compose.DeviceType
import compose.layoutType

/**
 * Phone layout: 10dp horizontal and 20dp vertical padding, with spacedBy adding 8dp between the
 * three row children.
 */
@Composable
private fun PurchasedProductTileContentPhoneView(
    modifier: Modifier,
    card: CardItem.PurchasedProductCard
) {
    Row(
        modifier = modifier.padding(horizontal = 10.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The image centers itself vertically while the rest of the row stays top-aligned, so a
        // tall details column leaves the image in the middle.
        ProductTileImage(
            modifier = Modifier.align(Alignment.CenterVertically),
            image = card.image,
            priceSectionVisible = card.isLoading
        )

        // weight(1f) gives this column all the width left after the image and the favorite column
        // are measured, so long text wraps instead of pushing the button off the row.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            ProductIcons(
                localIcons = card.localIcons,
                remoteIcons = card.remoteIcons,
            )

            SpacerVertical(8.dp)

            ProductTileTitle(
                title = card.name,
                isAvailable = card.isLoading,
                subtitle = card.vintage,
            )

            SpacerVertical(8.dp)

            ItemTileGenericField(
                text = card.originContent.text,
                isEnabled = card.isLoading,
            )

            // Each optional row adds its spacer inside the let block, so a null value leaves no
            // gap; with no evriRel, the origin field is followed directly by the 10dp rating
            // spacer.
            card.evriRel?.let { evriRel ->
                SpacerVertical(8.dp)

                EvriRelIconLabelView(
                    evriRel = evriRel,
                    isAvailable = card.isLoading
                )
            }

            SpacerVertical(10.dp)

            RatingView(
                rating = card.rating,
                isAvailable = card.isLoading
            )

            SpacerVertical(16.dp)

            ItemTileGenericField(
                text = card.quantity,
                isEnabled = card.isLoading,
            )

            card.availabilities?.let { state ->
                SpacerVertical(16.dp)

                ProductTileAvailabilitiesView(
                    availabilities = state,
                    isAvailable = card.isLoading,
                )
            }

            // The notice always comes last; with both availabilities and a notice present, the
            // column ends with 16dp, availabilities, 16dp, notice.
            card.unavailableNotice?.let {
                SpacerVertical(16.dp)
                UnavailableNoticeView(it)
            }
        }

        // The column stays in the row even when there is no favorite button. Its start padding then
        // still takes 8dp.
        Column(
            modifier = Modifier
                .padding(start = 8.dp),
        ) {
            // The button takes its border from withVisibleBorder keyed on card.isLoading and its
            // color from the theme's primary color.
            card.favoriteButton?.let { favoriteButton ->

                ImageButton(
                    Modifier.withVisibleBorder(card.isLoading),
                    favoriteButton,
                    ThemeTokens.colors.getPrimary()
                )
            }
        }
    }
}

/**
 * Tablet layout: the 1dp Neutrals100 border sits outside the 16dp padding because border is
 * applied before padding. A fixed 24dp Spacer separates image and details instead of spacedBy, so
 * the favorite column gets only its own 8dp start padding.
 */
@Composable
private fun PurchasedProductTileContentTabletView(
    card: CardItem.PurchasedProductCard,
    modifier: Modifier
) {
    Row(
        modifier = modifier
            .border(1.dp, Color.Neutrals100)
            .padding(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        ProductTileImage(
            modifier = Modifier.align(Alignment.CenterVertically),
            image = card.image,
            priceSectionVisible = card.isLoading
        )

        Spacer(modifier = Modifier.width(24.dp))

        Column(
            modifier = Modifier.weight(1f)
        ) {
            // Unlike the phone layout, this passes PurchasedProductTileComposables.contentLambda
            // as placeholderContent, and no evriRel row follows the origin field here.
            ProductIcons(
                localIcons = card.localIcons,
                remoteIcons = card.remoteIcons,
                placeholderContent = PurchasedProductTileComposables.contentLambda
            )

            SpacerVertical(8.dp)

            ProductTileTitle(
                title = card.name,
                isAvailable = card.isLoading,
                subtitle = card.vintage,
            )

            SpacerVertical(8.dp)

            ItemTileGenericField(
                text = card.originContent.text,
                isEnabled = card.isLoading,
            )

            SpacerVertical(10.dp)

            RatingView(
                rating = card.rating,
                isAvailable = card.isLoading,
            )

            SpacerVertical(16.dp)

            ItemTileGenericField(
                text = card.quantity,
                isEnabled = card.isLoading,
            )

            card.availabilities?.let { state ->
                SpacerVertical(16.dp)

                ProductTileAvailabilitiesView(
                    availabilities = state,
                    isAvailable = card.isLoading,
                )
            }

            card.unavailableNotice?.let {
                SpacerVertical(16.dp)
                UnavailableNoticeView(it)
            }
        }

        // The button is centered horizontally in its column, while the phone layout keeps the
        // default start alignment.
        Column(
            modifier = Modifier
                .padding(start = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            card.favoriteButton?.let { favoriteButton ->

                ImageButton(
                    Modifier.withVisibleBorder(card.isLoading),
                    favoriteButton,
                    ThemeTokens.colors.getPrimary()
                )
            }
        }
    }
}

@Composable
fun PurchasedProductTileContentView(
    content: CardItem.PurchasedProductCard,
    modifier: Modifier
) {
    // Phones get their own layout; every other device type uses the tablet layout
    when (layoutType()) {
        // The two private layouts take card and modifier in opposite order, so each call passes
        // its arguments in the matching positions.
        DeviceType.PHONE -> PurchasedProductTileContentPhoneView(modifier, content)
        else -> PurchasedProductTileContentTabletView(content, modifier)
    }
}

/**
 * Shared by both layouts. Clip, then background, then padding gives the colored area 8dp rounded
 * corners and puts the 12dp inset inside that colored area.
 */
@Composable
private fun UnavailableNoticeView(unavailableNotice: UnavailableNotice) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color.noticeBackground)
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null contentDescription the icon is treated as decorative, so the message text
        // alone carries the meaning for accessibility services; the tint replaces the icon's own
        // colors with noticeIcon.
        Image(
            painter = rememberIconPainter(unavailableNotice.iconRes),
            contentDescription = null,
            colorFilter = ColorFilter.tint(Color.noticeIcon),
        )

        // The message uses the large emphasized text style in Neutrals800 so it reads clearly on
        // the notice background.
        Text(
            unavailableNotice.message,
            color = Color.Neutrals800,
            style = ThemeTokens.typography.style(TextSize.Large, FontWeight.emphasized),
        )
    }
}
