/*
 * Holds composable lambdas that draw the inside of a box-scoped container: a text label in two
 * sizes, a lone icon, an availability tag in two layouts, and a top-pick product card. Each public
 * lambda value only passes its argument on to a private BoxScope extension function. Callers can
 * hand the lambda over as a content slot while the layout details stay private here. A private
 * footer lambda builds a basket view model from a supplied factory and passes it to
 * FavoriteStoreView. The product card sends the product's isLoading flag to the image border,
 * title, origin field and rating, so one flag switches them together.
 */
package app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.bridge.loadImageResource
import app.compose.utils.SpacerVertical
import app.catalog.ViewModelFactory
import app.recipe.categories.withVisibleBorder
import app.search5.ItemTileGenericField
import app.search5.ProductTilePrice
import app.search5.ProductTileTitle
import app.search5.RatingView
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.Bordeaux400
import app.theme.Neutrals900
import home.StoreContentViewModel.State.Content.TopPickProduct
import tags.AvailabilityTag
import icons.IconModel
import ui.components.ProductThumbnailResizableImage

// Composable lambdas used as PilotButton contents and list items in FavoriteStoreView.
internal object FavoriteStoreComposables {

    /**
     * Held as a lambda value so it fits a composable slot that takes the factory; each call simply
     * runs renderFooter with that factory.
     */
    private val footerLambda: @Composable (ViewModelFactory) -> Unit = @Composable { viewModelFactory ->
        renderFooter(viewModelFactory)
    }

    @Composable
    private fun renderFooter(viewModelFactory: ViewModelFactory) {
        // The call sits in the composable body without remember, so the factory is asked for a
        // basket view model each time this function composes; whether it returns the same instance
        // is up to the factory.
        val basketViewModel = viewModelFactory.createBasketViewModel()
        FavoriteStoreView(basketViewModel = basketViewModel)
    }

    /**
     * The lambda runs with BoxScope as receiver, which is what lets the label use align to sit in
     * the centre of the enclosing box.
     */
    val textButtonLambda: @Composable BoxScope.(content: String) -> Unit =
        @Composable {
            renderTextButton(it)
        }

    @Composable
    private fun BoxScope.renderTextButton(content: String) {
        // Padding of 24 dp sideways and 16 dp vertically sets the space around the label, and the
        // Bordeaux400 colour styles it as a text button.
        Text(
            text = content,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 24.dp, vertical = 16.dp),
            color = Color.Bordeaux400,
            style = ThemeTokens.typography
                .bodyStyle(size = TextSize.Large, weight = FontWeight.Normal),
        )
    }

    val contentButtonLambda: @Composable BoxScope.(content: AvailabilityTag) -> Unit =
        @Composable {
            renderContentButton(it)
        }

    @Composable
    private fun BoxScope.renderContentButton(content: AvailabilityTag) {
        // Icon and text sit in a centred row 8 dp apart, and both are drawn in white, unlike the
        // Bordeaux400 text label.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 24.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When the tag has no icon only the text is drawn, and spacedBy adds no gap because it
            // only spaces between children.
            content.icon?.also {
                Image(
                    modifier = Modifier.size(16.dp),
                    painter = it.drawableRes.loadImageResource(),
                    contentDescription = it.contentDescription,
                    colorFilter = ColorFilter.tint(color = Color.White)
                )
            }
            Text(
                text = content.text,
                color = Color.White,
                style = ThemeTokens.typography
                    .bodyStyle(size = TextSize.Large, weight = FontWeight.Normal),
            )
        }
    }

    val labelButtonLambda: @Composable BoxScope.(content: AvailabilityTag) -> Unit =
        @Composable {
            renderLabelButton(it)
        }

    @Composable
    private fun BoxScope.renderLabelButton(content: AvailabilityTag) {
        // The row fills the full width instead of being centred, so the text starts at the left
        // and the icon ends at the right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text all the width left after the 24 dp icon, which keeps the
            // icon at the right edge however long the text is.
            Text(
                text = content.text,
                modifier = Modifier.weight(1f),
                color = Color.Neutrals900,
                style = ThemeTokens.typography
                    .bodyStyle(size = TextSize.Large, weight = FontWeight.Normal),
            )
            content.icon?.also {
                Image(
                    modifier = Modifier.size(24.dp),
                    painter = it.drawableRes.loadImageResource(),
                    contentDescription = it.contentDescription,
                    colorFilter = ColorFilter.tint(color = Color.Neutrals900)
                )
            }
        }
    }

    val iconButtonLambda: @Composable BoxScope.(iconModel: IconModel) -> Unit =
        @Composable {
            renderIconButton(buttonContent = it)
        }

    @Composable
    private fun BoxScope.renderIconButton(buttonContent: IconModel) {
        // contentDescription is null, so accessibility services treat the image as decorative.
        Image(
            painter = buttonContent.drawableRes.loadImageResource(),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center)
        )
    }

    val smallTextButtonLambda: @Composable BoxScope.(content: String) -> Unit =
        @Composable {
            renderSmallTextButton(buttonContent = it)
        }

    @Composable
    private fun BoxScope.renderSmallTextButton(buttonContent: String) {
        // No align is applied here, unlike the large text button, so where the label sits depends
        // on the box's content alignment; the side padding is 20 dp instead of 24.
        Text(
            text = buttonContent,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
            color = Color.Bordeaux400,
            style = ThemeTokens.typography
                .labelStyle(size = TextSize.Small, weight = FontWeight.Normal),
        )
    }

    val productLambda: @Composable BoxScope.(TopPickProduct) -> Unit =
        @Composable {
            renderProductCard(product = it)
        }

    @Composable
    private fun BoxScope.renderProductCard(product: TopPickProduct) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image slot is 80 by 120 dp with Crop, so images of a different aspect ratio are
            // cut to fill it. withVisibleBorder receives the loading flag.
            ProductThumbnailResizableImage(
                url = product.image,
                height = 150.dp,
                modifier = Modifier.width(80.dp)
                    .height(120.dp)
                    .withVisibleBorder(product.isLoading),
                contentScale = ContentScale.Crop
            )
            // The spacers leave gaps of 16, 8, 4 and 16 dp between the image, title, origin,
            // rating and price, in that order.
            SpacerVertical(16.dp)
            ProductTileTitle(
                productName = product.name,
                isLoading = product.isLoading,
                vintage = product.vintage,
                maxLines = 17
            )
            SpacerVertical(8.dp)
            ItemTileGenericField(
                label = product.originContent.text,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                isLoading = product.isLoading
            )
            SpacerVertical(4.dp)
            RatingView(
                productRating = product.rating,
                isLoading = product.isLoading
            )
            SpacerVertical(16.dp)
            // The price gets no loading flag, so it is drawn the same way whether or not the
            // product is still loading.
            ProductTilePrice(
                priceContent = product.priceContent
            )
        }
    }
}
