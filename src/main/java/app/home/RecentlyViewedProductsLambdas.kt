package app.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import badges.ProductBadge
import ui.components.ProductThumbnailResizableImage
import modifiers.grayedOut
import products.ProductAvailability
import products.ProductDetails
import app.model.ProductPrice
import products.ProductTitle
import app.compose.utils.SpacerVertical as VerticalSpacer
import app.theme.ThemeTokens as PilotTheme
import app.theme.TextSize
import app.theme.accent
import home.CarouselViewModel.CarouselContent.CarouselProduct

/**
 * Composable content lambdas handed to PilotButton. Holding them as vals reuses the same instances
 * on every recomposition.
 */
internal object RecentlyViewedProductsLambdas {

    val buttonLabelContent: @Composable BoxScope.(String) -> Unit =
        { buttonContent ->
            Text(
                text = buttonContent,
                modifier = Modifier.padding(vertical = 16.dp, horizontal = 20.dp),
                color = Color.accent,
                style = PilotTheme.typography.label(TextSize.Small, FontWeight.SemiBold),
            )
        }

    val productContent: @Composable BoxScope.(CarouselProduct) -> Unit =
        { product ->
            Box {
                Column(
                    modifier = Modifier.padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Unavailable products get a greyed-out image. The title, price and details
                    // below receive the same flag, so the whole card reflects availability
                    // consistently.
                    ProductThumbnailResizableImage(
                        product.image,
                        150.dp,
                        Modifier
                            .width(80.dp)
                            .height(120.dp)
                            .grayedOut(product.isUnavailable),
                        contentScale = ContentScale.Fit,
                    )
                    VerticalSpacer(16.dp)
                    ProductTitle(
                        product.name,
                        product.isUnavailable,
                        subtitle = product.subtitle,
                        maxLength = 17,
                    )
                    VerticalSpacer(8.dp)
                    ProductPrice(
                        text = product.price.formatted,
                        isUnavailable = product.isUnavailable,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        textAlign = TextAlign.Center,
                    )
                    VerticalSpacer(4.dp)
                    ProductDetails(product.details, product.isUnavailable)
                    VerticalSpacer(16.dp)
                    ProductAvailability(product.availability)
                }
                // The badge is optional: a null badge draws nothing, and the card content is
                // unchanged.
                product.badge?.let { badge ->
                    ProductBadge(
                        badge,
                        Modifier
                            .align(Alignment.TopStart)
                            .padding(top = 10.dp, start = 10.dp),
                    )
                }
            }
        }
}
