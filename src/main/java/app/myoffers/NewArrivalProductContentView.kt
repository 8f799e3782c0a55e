/*
 * Draws a newly arrived product as a rounded, bordered Compose card: a centered title header whose
 * colors follow the fulfillment type, then a row with the product image on the left and the
 * details on the right. Two flows are collected with collectAsState, the card title and the
 * quantity badge content, so the card recomposes whenever either emits. The product's isLoading
 * flag goes to most child views, and the optional parts (evriRel, favorite button, napImage,
 * quantity in store) are drawn only when non-null. QuantityInStoreView draws the quantity row from
 * a ProductBadgeViewModel.
 */
package app.myoffers

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.cards.CardItem
import app.compose.utils.SpacerVertical as VerticalSpacer
import app.compose.bridge.rememberIconPainter as imagePainter
import app.recipe.categories.withVisibleBorder as loadingShimmer
import app.myoffers3.ProductBadgeViewModel
import app.search5.ImageButton
import app.search5.ProductTileImage
import app.search5.ProductTilePrice
import app.search5.ItemTileGenericField
import app.search5.ProductTileTitle
import app.search5.RatingView
import app.search5.EvriRelIconLabelView
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.available
import app.theme.cardBackground
import app.theme.cardBorder
import app.theme.inStoreHeaderBackground
import app.theme.inStoreHeaderText
import app.theme.onlineHeaderBackground
import app.theme.secondaryText
import app.theme.unavailable

/**
 * Card for a newly arrived product: a header with the title, the product image and, beside it,
 * the product details, the favorite button, an optional image and the quantity in store.
 */
@Composable
public fun NewArrivalProductContentView(
    product: CardItem.NewArrivalProductCard,
    modifier: Modifier
): Unit =
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Color.cardBackground)
            .border(1.dp, Color.cardBorder, RoundedCornerShape(8.dp))
    ) {
        // The title is a flow read through a delegate, so each new value recomposes this Column
        // with the new text.
        val title by product.title.collectAsState()
        // Used as an expression, this when must cover every FulfillmentType, so adding a value
        // will not compile until a branch is added here and in the when below.
        val backgroundColor = when (product.style) {
            CardItem.NewArrivalProductCard.FulfillmentType.ONLINE -> Color.onlineHeaderBackground
            CardItem.NewArrivalProductCard.FulfillmentType.IN_STORE -> Color.inStoreHeaderBackground
        }
        // For ONLINE the title text reuses the card background color; for IN_STORE it takes the
        // in-store header text color.
        val availabilityColor = when (product.style) {
            CardItem.NewArrivalProductCard.FulfillmentType.ONLINE -> Color.cardBackground
            CardItem.NewArrivalProductCard.FulfillmentType.IN_STORE -> Color.inStoreHeaderText
        }

        // Modifier order matters: background comes before padding, so the header color fills the
        // padded area, and loadingShimmer comes last, so it applies inside the 8dp padding.
        Text(
            text = title,
            color = availabilityColor,
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor)
                .padding(8.dp)
                .loadingShimmer(product.isLoading),
            textAlign = TextAlign.Center,
            style = ThemeTokens.typography.textStyle(TextSize.Medium, FontWeight.Medium)
        )

        // The row aligns children to the top, but the image overrides this with CenterVertically,
        // so it is centered against the height of the details column.
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.Top) {
            ProductTileImage(
                Modifier.align(Alignment.CenterVertically),
                product.image,
                product.isLoading,
                170.dp,
                114.dp
            )
            Spacer(modifier = Modifier.width(24.dp))

            Column {
                Row {
                    // weight(1f) gives this column all the width left after the favorite column is
                    // measured, so the favorite column keeps its natural width at the right edge.
                    Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        ProductTileTitle(
                            title = product.name,
                            isAvailable = product.isLoading,
                            subtitle = product.vintage
                        )
                        ItemTileGenericField(text = product.originContent.text, isEnabled = product.isLoading)
                        // The evriRel label is added only when the product has one, and the 8dp
                        // spacing closes up when it is absent.
                        product.evriRel?.let {
                            EvriRelIconLabelView(evriRel = it, isAvailable = product.isLoading)
                        }
                        RatingView(rating = product.rating, isAvailable = product.isLoading)
                        // The price gets 8dp of vertical padding on top of the column's 8dp
                        // spacing.
                        ProductTilePrice(
                            priceContent = product.priceContent,
                            modifier = Modifier.padding(vertical = 8.dp)
                        )
                    }

                    Column(
                        modifier = Modifier.padding(start = 8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Copying the property into a local lets the null check smart-cast it to
                        // non-null for ImageButton.
                        val favoriteButton = product.favoriteButton
                        if (favoriteButton != null) {
                            ImageButton(
                                modifier = Modifier.padding(start = 8.dp).loadingShimmer(product.isLoading),
                                button = favoriteButton,
                                colorId = ThemeTokens.colors.getPrimary()
                            )
                        }
                        // The 16dp spacer sits inside the let, so there is no gap when napImage is
                        // null.
                        product.napImage?.let { image ->
                            VerticalSpacer(16.dp)
                            Image(
                                painter = imagePainter(image),
                                contentDescription = null,
                                modifier = Modifier.width(38.dp),
                                contentScale = ContentScale.FillWidth
                            )
                        }
                    }
                }

                // This sits below the inner Row, so the quantity row spans the full right-hand
                // width under both the details and the button column.
                val availabilityBadge = product.quantityInStore
                if (availabilityBadge != null) {
                    QuantityInStoreView(availabilityBadge)
                }
            }
        }
    }

@Composable
private fun QuantityInStoreView(viewModel: ProductBadgeViewModel) {
    // If the badge content is null, nothing is drawn, not even the 10dp spacer.
    val badgeContent by viewModel.content.collectAsState()
    badgeContent?.let { content ->
        val isLoading = content.isLoading
        // One color drives the icon tint and the quantity text, so they always match the
        // availability style.
        val textColor = when (content.style) {
            ProductBadgeViewModel.Content.AvailabilityStyle.NOT_AVAILABLE -> Color.unavailable
            ProductBadgeViewModel.Content.AvailabilityStyle.AVAILABLE -> Color.available
        }

        VerticalSpacer(10.dp)

        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The icon is drawn only when present, at 12dp, with its own content description for
            // accessibility.
            content.icon?.let {
                Image(
                    painter = imagePainter(it.image),
                    contentDescription = it.contentDescription,
                    modifier = Modifier.size(12.dp),
                    colorFilter = ColorFilter.tint(textColor)
                )
            }
            // The label always uses the secondary text color and a larger text size than the
            // quantity, whatever the availability style.
            content.label?.let {
                Text(
                    text = it,
                    color = Color.secondaryText,
                    modifier = Modifier.loadingShimmer(isLoading),
                    style = ThemeTokens.typography.textStyle(TextSize.Large, FontWeight.Medium)
                )
            }
            // The quantity Text is always placed; a null quantity becomes an empty string, so the
            // shimmer still has a slot in the row.
            Text(
                text = content.quantity.orEmpty(),
                color = textColor,
                modifier = Modifier.loadingShimmer(isLoading),
                style = ThemeTokens.typography.textStyle(TextSize.Medium, FontWeight.Medium)
            )
        }
    }
}
