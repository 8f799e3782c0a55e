/*
 * Holds two composable slot lambdas that RecentlyViewProductsView passes to PilotButton as its
 * content: one draws the see-all label and the other draws a product card. Both run in a BoxScope,
 * which the card uses to pin its bonus-points badge to the top-left corner. Because they are vals
 * on an object, the same lambda instances are reused on every recomposition, and each lambda takes
 * only its argument and holds no state.
 */
package app.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import android.view.Gravity
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.search.product.BonusPointsView
import ui.components.ProductThumbnailResizableImage
import app.search5.ItemTileGenericField
import app.search5.ProductTilePrice
import app.search5.ProductTileTitle
import app.search5.RatingView
import app.compose.utils.SpacerVertical as VerticalSpacer
import app.theme.ThemeTokens as PilotTheme
import app.theme.TextSize
import app.theme.accent
import home.CarouselViewModel.CarouselContent.CarouselProduct

/**
 * Internal, so these lambdas are reachable only from within the same module.
 */
internal object RecentlyViewedProductsLambdas {

    /**
     * Draws the label string in the accent colour with 16dp vertical and 20dp horizontal padding,
     * which sets the button's size; the pill border and clipping are applied by the caller's
     * modifier.
     */
    val buttonLabelContent: @Composable BoxScope.(String) -> Unit =
        { buttonContent ->
            Text(
                text = buttonContent,
                modifier = Modifier.padding(vertical = 16.dp, horizontal = 20.dp),
                color = Color.accent,
                style = PilotTheme.typography.label(TextSize.Small, FontWeight.SemiBold),
            )
        }

    /**
     * Builds one card from a CarouselProduct; the outer Box lets the badge overlay the column
     * instead of taking a place in its vertical flow.
     */
    val productContent: @Composable BoxScope.(CarouselProduct) -> Unit =
        { product ->
            Box {
                // Children are centred horizontally, and the 16dp padding on every side sets the
                // card's inner margin.
                Column(
                    modifier = Modifier.padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // While loading, the title, details and rating show their placeholder.
                    ProductThumbnailResizableImage(
                        product.image,
                        150f,
                        Modifier
                            .width(80.dp)
                            .height(120.dp),
                        contentScale = ContentScale.Fit,
                    )
                    // Gaps are separate spacers rather than Arrangement.spacedBy because they
                    // differ: 16dp after the image, 8dp before the price, 4dp before the origin
                    // and 16dp before the rating.
                    VerticalSpacer(16.dp)
                    // CENTER_HORIZONTAL centres the title text itself, so wrapped lines match the
                    // centred column; the vintage is shown as the subtitle.
                    ProductTileTitle(
                        product.name,
                        product.isLoading,
                        subtitle = product.vintage,
                        gravity = Gravity.CENTER_HORIZONTAL,
                    )
                    VerticalSpacer(8.dp)
                    // The price is given its own centred alignment modifier as well as the
                    // column's horizontal alignment.
                    ProductTilePrice(
                        product.priceContent,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                    )
                    VerticalSpacer(4.dp)
                    ItemTileGenericField(product.originContent.text, isEnabled = product.isLoading, textAlign = TextAlign.Center)
                    VerticalSpacer(16.dp)
                    RatingView(product.rating, product.isLoading)
                }
                // The bonus points badge is optional: null draws nothing, and the card content is
                // unchanged.
                product.bonusPoints?.let { badge ->
                    BonusPointsView(
                        badge,
                        Modifier
                            .align(Alignment.TopStart)
                            .padding(top = 10.dp, start = 10.dp),
                    )
                }
            }
        }
}
