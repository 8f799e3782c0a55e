/*
 * Renders one product card as a bordered tile, with a phone layout and a layout for all other
 * device types. Both place the image on the left, a weighted column of details in the middle and a
 * side column for the favorite button and bonus points. Optional parts of the card (evriRel,
 * favoriteButton, bonusPoints, addToCartStepper) are drawn only when they are non-null. The phone
 * layout uses a thinner border and a smaller price padding, and puts the stepper under both the
 * details and the side column instead of inside the details column.
 */
package app.search.product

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
import app.cards.CardItem
import app.compose.utils.SpacerVertical
import app.recipe.categories.withVisibleBorder
import app.search5.AddToCartView
import app.search5.ImageButton
import app.search5.ItemTileGenericField
import app.search5.ProductIcons
import app.search5.ProductTileAvailabilitiesView
import app.search5.ProductTileImage
import app.search5.ProductTilePrice
import app.search5.ProductTileTitle
import app.search5.RatingView
import app.search5.EvriRelIconLabelView
import app.theme.Neutrals100
import app.theme.ThemeTokens
import compose.DeviceType
import compose.layoutType

/**
 * The caller's modifier is applied first in each layout's outer Row, so size or click modifiers
 * wrap the border and padding.
 */
@Composable
fun ProductTileContentView(
    content: CardItem.ProductCard,
    modifier: Modifier,
) {
    // Phones get the stacked layout, every other device type the tablet one
    when (layoutType()) {
        DeviceType.PHONE -> ProductTileContentPhoneView(modifier, content)
        else -> ProductTileContentTabletView(modifier, content)
    }
}

@Composable
private fun ProductTileContentTabletView(modifier: Modifier, content: CardItem.ProductCard) {
    // Border comes before padding in the chain, so the 16dp inset lies inside the 1dp border line.
    Row(
        modifier =
            modifier
                .border(1.dp, Color.Neutrals100)
                .padding(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Aligning the image vertically centers only the image; the columns beside it keep the
        // Row's top alignment.
        ProductTileImage(
            modifier = Modifier.align(Alignment.CenterVertically),
            image = content.image,
            priceSectionVisible = content.isLoading,
        )
        Spacer(Modifier.width(24.dp))
        // The weight gives this column the width left over after the image, the 24dp spacer and
        // the unweighted side column are measured, so the side column sits at the right edge.
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            ProductIcons(
                localIcons = content.localIcons,
                remoteIcons = content.remoteIcons,
            ) {
            }
            // isLoading is passed to every field as the placeholder flag, so that one flag marks the
            // whole tile.
            ProductTileTitle(
                title = content.name,
                isAvailable = content.isLoading,
                subtitle = content.vintage,
            )
            ItemTileGenericField(
                text = content.originContent.text,
                isEnabled = content.isLoading,
            )
            // When evriRel is null nothing is emitted, so no extra 8dp spacedBy gap appears for
            // it.
            content.evriRel?.let {
                EvriRelIconLabelView(
                    evriRel = it,
                    isAvailable = content.isLoading,
                )
            }

            RatingView(content.rating, content.isLoading)
            // The 16dp vertical padding adds to the 8dp spacedBy gap, so the price sits 24dp below
            // the rating and 24dp above the availabilities.
            ProductTilePrice(
                priceContent = content.priceContent,
                modifier = Modifier.padding(vertical = 16.dp),
            )
            ProductTileAvailabilitiesView(
                availabilities = content.availabilities,
                isAvailable = content.isLoading,
            )
            // This spacer is itself a spaced child, so availabilities to stepper is 8 + 8 + 8 =
            // 24dp; without a stepper the column still ends with 16dp of trailing space.
            SpacerVertical(8.dp)
            content.addToCartStepper?.let { AddToCartView(it) }
        }
        // The side column has no weight and takes only the width of its widest child.
        Column(
            Modifier.padding(start = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            content.favoriteButton?.let {
                // The button's own 8dp start padding adds to the column's 8dp, giving 16dp between
                // the details and the button.
                ImageButton(
                    Modifier.padding(start = 8.dp).withVisibleBorder(
                        isVisible = content.isLoading,
                    ),
                    it,
                    ThemeTokens.colors.primaryRequired,
                )
            }
            // The 24dp spacer is inside the let, so it disappears together with the bonus points
            // when they are null.
            content.bonusPoints?.let {
                SpacerVertical(24.dp)
                BonusPointsView(it)
            }
        }
    }
}

@Composable
private fun ProductTileContentPhoneView(modifier: Modifier, content: CardItem.ProductCard) {
    // Same border-then-padding order as the tablet tile, but with a 0.5dp line.
    Row(
        modifier =
            modifier
                .border(0.5.dp, Color.Neutrals100)
                .padding(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        ProductTileImage(
            modifier = Modifier.align(Alignment.CenterVertically),
            image = content.image,
            priceSectionVisible = content.isLoading,
        )
        Spacer(Modifier.width(24.dp))
        // This outer Column lets the stepper below span the full width of the details and the side
        // column together.
        Column {
            Row {
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    ProductIcons(
                        localIcons = content.localIcons,
                        remoteIcons = content.remoteIcons,
                    )
                    ProductTileTitle(
                        title = content.name,
                        isAvailable = content.isLoading,
                        subtitle = content.vintage,
                    )
                    ItemTileGenericField(
                        text = content.originContent.text,
                        isEnabled = content.isLoading,
                    )
                    content.evriRel?.let {
                        EvriRelIconLabelView(
                            evriRel = it,
                            isAvailable = content.isLoading,
                        )
                    }
                    RatingView(content.rating, content.isLoading)
                    // With 8dp padding plus the 8dp spacedBy gap, the price is 16dp from its
                    // neighbours.
                    ProductTilePrice(
                        priceContent = content.priceContent,
                        modifier = Modifier.padding(vertical = 8.dp),
                    )
                    ProductTileAvailabilitiesView(
                        availabilities = content.availabilities,
                        isAvailable = content.isLoading,
                    )
                }
                Column(
                    Modifier.padding(start = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    content.favoriteButton?.let {
                        ImageButton(
                            Modifier.padding(start = 8.dp).withVisibleBorder(
                                isVisible = content.isLoading,
                            ),
                            it,
                            ThemeTokens.colors.primaryRequired,
                        )
                    }
                    content.bonusPoints?.let {
                        SpacerVertical(24.dp)
                        BonusPointsView(it)
                    }
                }
            }
            // The 16dp spacer is emitted even when addToCartStepper is null.
            SpacerVertical(16.dp)
            content.addToCartStepper?.let { AddToCartView(it) }
        }
    }
}
