/*
 * Renders one favorite list entry as a bordered tile, choosing a phone layout or a wider one from
 * layoutType(). Both layouts share one structure: a row holding the image centered vertically, a
 * 24dp gap, a weighted column of details that takes the remaining width, then trailing icon
 * buttons. Optional sections and buttons appear only when their field on content is non-null. The
 * visible differences are that the phone layout adds the evriRel line and uses 8dp rather than
 * 16dp vertical price padding. A change to a shared part must be made in both private functions.
 */
package search.favorites

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.recipe.categories.withVisibleBorder
import app.search5.AddToCartView
import app.search5.FavoriteInfoButtonView
import app.search5.FavoriteReadOnlyRatingAndCommentView
import app.search5.ImageButton
import app.search5.ProductIcons
import app.search5.ProductTileAvailabilitiesView
import app.search5.ItemTileGenericField
import app.search5.ProductTilePrice
import app.search5.ProductTileTitle
import app.search5.EvriRelIconLabelView
import app.search5.ProductTileImage
import app.theme.PaletteNeutrals100
import app.theme.ThemeTokens
import compose.DeviceType
import compose.layoutType
import favorite.detail.ListItem

@Composable
fun FavoriteTileContentView(content: ListItem.Favorite, modifier: Modifier) {
    // Every device type other than PHONE, including any added later, falls through to the tablet
    // layout.
    when (layoutType()) {
        DeviceType.PHONE -> {
            FavoriteTileContentPhoneView(modifier, content)
        }

        else -> {
            FavoriteTileContentTabletView(content, modifier)
        }
    }
}

@Composable
private fun FavoriteTileContentTabletView(
    content: ListItem.Favorite,
    modifier: Modifier,
) {
    // Border is applied before padding, so the 16dp padding sits inside the 1dp outline; swapping
    // the two would draw the outline inside the padded area.
    Row(
        modifier = modifier
            .border(1.dp, Color.PaletteNeutrals100)
            .padding(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Only the image overrides the row's Top alignment, so the detail column and the buttons
        // stay pinned to the top.
        ProductTileImage(modifier = Modifier.align(Alignment.CenterVertically), image = content.image, priceSectionVisible = content.isLoading)
        Spacer(modifier = Modifier.width(24.dp))

        // weight(1f) gives the column all width left after the image, spacer and any trailing
        // buttons, so long titles wrap instead of pushing the buttons out of the tile.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Called here with an empty trailing lambda, while the phone layout passes no lambda.
            ProductIcons(content.localIcons, content.remoteIcons) {
            }
            ProductTileTitle(title = content.name, isAvailable = content.isLoading, subtitle = content.vintage)
            ItemTileGenericField(content.originContent.text, isEnabled = content.isLoading)
            // The 16dp vertical padding adds to the column's 8dp spacing, giving 24dp above and
            // below the price; the phone layout's 8dp gives 16dp.
            ProductTilePrice(content.priceContent, modifier = Modifier.padding(vertical = 16.dp, horizontal = 0.dp))
            ProductTileAvailabilitiesView(content.availabilities, content.isLoading)
            // When a nullable section is null nothing is emitted, and spacedBy only spaces emitted
            // children, so no empty gap is left.
            content.editButton?.let { FavoriteInfoButtonView(it, content.isLoading) }
            content.readOnlyCommentAndRating?.let { FavoriteReadOnlyRatingAndCommentView(it) }
            content.addToCartStepper?.let { AddToCartView(addToCartStepperViewModel = it) }
        }

        // Delete and add-to-favorite are checked independently; if both are non-null, both buttons
        // appear side by side, each with 8dp start padding.
        content.deleteButton?.let {
            ImageButton(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .withVisibleBorder(content.isLoading),
                button = it,
                colorId = ThemeTokens.colors.iconColor
            )
        }

        content.addToFavoriteButton?.let {
            ImageButton(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .withVisibleBorder(content.isLoading),
                button = it,
                colorId = ThemeTokens.colors.iconColor
            )
        }
    }
}

@Composable
private fun FavoriteTileContentPhoneView(
    modifier: Modifier,
    content: ListItem.Favorite,
) {
    Row(
        modifier = modifier
            .border(1.dp, Color.PaletteNeutrals100)
            .padding(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        ProductTileImage(modifier = Modifier.align(Alignment.CenterVertically), image = content.image, priceSectionVisible = content.isLoading)
        Spacer(modifier = Modifier.width(24.dp))
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            ProductIcons(localIcons = content.localIcons, remoteIcons = content.remoteIcons)
            ProductTileTitle(title = content.name, isAvailable = content.isLoading, subtitle = content.vintage)
            ItemTileGenericField(content.originContent.text, isEnabled = content.isLoading)
            // Only the phone layout shows this line, placed between the origin field and the
            // price.
            content.evriRel?.let { EvriRelIconLabelView(it, content.isLoading) }
            ProductTilePrice(content.priceContent, modifier = Modifier.padding(vertical = 8.dp, horizontal = 0.dp))
            ProductTileAvailabilitiesView(content.availabilities, content.isLoading)
            content.editButton?.let { FavoriteInfoButtonView(it, content.isLoading) }
            content.readOnlyCommentAndRating?.let { FavoriteReadOnlyRatingAndCommentView(it) }
            content.addToCartStepper?.let { AddToCartView(addToCartStepperViewModel = it) }
        }

        content.deleteButton?.let {
            ImageButton(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .withVisibleBorder(content.isLoading),
                button = it,
                colorId = ThemeTokens.colors.iconColor
            )
        }
        content.addToFavoriteButton?.let {
            ImageButton(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .withVisibleBorder(content.isLoading),
                button = it,
                colorId = ThemeTokens.colors.iconColor
            )
        }
    }
}
