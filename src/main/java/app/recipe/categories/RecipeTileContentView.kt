/*
 * Draws a recipe tile: a 100dp thumbnail on the left and, beside it, a column with the dish type
 * and title, a row of recipe facts, and a pairings button. RecipeTileContentView is the entry
 * point and picks a phone or tablet layout from layoutType(). Both layouts share the same helper
 * composables. Every visible element gets the same loading placeholder through
 * withVisibleBorder(card.isLoading), so the whole tile shimmers while the card is loading and
 * shows real content once isLoading is false.
 */
package app.recipe.categories

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.cards.CardItem
import app.cards.RecipeInfo
import app.compose.bridge.PilotButton
import app.compose.utils.SpacerVertical
import buttons.ButtonModel
import ui.components.ImageSource
import app.theme.Placeholder
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.TileBorder
import ui.components.ProductThumbnailResizableImage
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import compose.DeviceType
import compose.layoutType

@Composable
private fun DishType(
    dishType: String?,
    card: CardItem,
) {
    // A null dish type emits nothing at all. The 8dp spacedBy in the caller's column then leaves
    // no gap above the title.
    dishType ?: return
    Text(
        text = dishType,
        modifier = Modifier.withVisibleBorder(card.isLoading),
        color = ThemeTokens.colors.textSecondary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = ThemeTokens.typography.bodyStyle(
            size = TextSize.Medium,
            weight = FontWeight.Normal,
        ),
    )
}

@Composable
private fun PairingsButton(
    button: ButtonModel<String>,
    card: CardItem,
) {
    // Modifier order matters here. clip comes before border, so the 1dp outline follows the 8dp
    // rounded shape. The placeholder comes last, so while loading it covers both the label and its
    // border.
    PilotButton(
        pilotButton = button,
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .border(
                1.dp,
                ThemeTokens.colors.outline,
                RoundedCornerShape(8.dp)
            )
            .withVisibleBorder(card.isLoading)
    ) { label ->
        Text(text = label)
    }
}

@Composable
fun RecipeImage(
    image: ImageSource,
    content: CardItem
) {
    // The 100dp width and height match size = 100f. clip runs before background, so the faint
    // black fill takes the 4dp rounded corners.
    ProductThumbnailResizableImage(
        pilotRemoteImage = image,
        modifier = Modifier
            .width(100.dp)
            .height(100.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(Color.Black.copy(alpha = 0.01f))
            .withVisibleBorder(content.isLoading),
        size = 100f,
        contentScale = ContentScale.Crop
    )
}

@Composable
private fun RecipeInfosSection(
    modifier: Modifier = Modifier,
    recipeInfo: RecipeInfo,
    card: CardItem,
) {

    // Lays each info item out as its own column, left to right, with 16dp between them. An empty
    // items list leaves an empty Row that still takes the caller's modifier.
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        modifier = modifier
    ) {
        recipeInfo.items.forEach { item ->
            Column(
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // This local shadows the modifier parameter. The parameter is used only on the
                // outer Row, and each Text gets a fresh Modifier with the placeholder alone.
                val modifier = Modifier.withVisibleBorder(card.isLoading)
                Text(
                    text = item.label.uppercase(),
                    modifier = modifier,
                    color = ThemeTokens.colors.textTertiary,
                    style = ThemeTokens.typography.bodyStyle(
                        size = TextSize.Small,
                        weight = FontWeight.Normal
                    )
                )

                Text(
                    text = item.value,
                    modifier = modifier,
                    color = ThemeTokens.colors.textPrimary,
                    style = ThemeTokens.typography.bodyStyle(
                        size = TextSize.Medium,
                        weight = FontWeight.Normal
                    )
                )
            }
        }
    }

}

@Composable
private fun RecipeTileContentPhoneView(
    modifier: Modifier,
    card: CardItem.RecipeCard,
) {
    // Uses the same structure as the tablet view. The only difference is the 0.5dp tile border
    // instead of 1dp.
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        modifier = modifier
            .border(0.5.dp, Color.TileBorder)
            .padding(16.dp),
    ) {
        RecipeImage(card.image, card)

        Column {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                DishType(card.dishType, card)

                RecipeTitle(card)
            }
            // The 24dp gap follows the dish-type and title group. The 16dp gap below the info row
            // sets the button apart.
            SpacerVertical(24.dp)
            RecipeInfosSection(recipeInfo = card.recipeInfo, card = card)
            SpacerVertical(16.dp)
            PairingsButton(card.pairingsButton, card)
        }
    }
}


@Composable
private fun RecipeTileContentTabletView(
    modifier: Modifier,
    card: CardItem.RecipeCard,
) {
    // Same layout as the phone view, but with a 1dp tile border.
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        modifier = modifier
            .border(1.dp, Color.TileBorder)
            .padding(16.dp),
    ) {
        RecipeImage(card.image, card)

        Column {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                DishType(card.dishType, card)

                RecipeTitle(card)
            }
            SpacerVertical(24.dp)

            RecipeInfosSection(recipeInfo = card.recipeInfo, card = card)
            SpacerVertical(16.dp)
            PairingsButton(card.pairingsButton, card)
        }
    }
}

@Composable
fun RecipeTileContentView(
    content: CardItem.RecipeCard,
    modifier: Modifier
) {
    // Only DeviceType.PHONE selects the phone layout. Every other value, including any added
    // later, falls through to the tablet layout.
    when (layoutType()) {
        DeviceType.PHONE -> {
            RecipeTileContentPhoneView(
                card = content,
                modifier = modifier
            )
        }

        else -> {
            RecipeTileContentTabletView(
                card = content,
                modifier = modifier
            )
        }
    }
}

@Composable
private fun RecipeTitle(
    card: CardItem.RecipeCard,
    modifier: Modifier = Modifier
) {
    // Uses fixed black text rather than a theme token. Long names are cut to two lines and end in
    // an ellipsis.
    Text(
        text = card.name,
        modifier = modifier
            .withVisibleBorder(card.isLoading),
        color = Color.Black,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = ThemeTokens.typography.headingStyle(
            size = TextSize.Small,
            weight = FontWeight.Bold,
        ),
    )
}

// Covers the content with a shimmering placeholder while it is visible (e.g. during loading).
fun Modifier.withVisibleBorder(isVisible: Boolean): Modifier {
    // The placeholder is drawn at 30% of Color.Placeholder with 4dp rounded corners. The white
    // shimmer sweeps across it. When isVisible is false, the content draws unchanged.
    return placeholder(
        visible = isVisible,
        color = Color.Placeholder.copy(alpha = 0.3f),
        shape = RoundedCornerShape(4.dp),
        highlight = PlaceholderHighlight.shimmer(highlightColor = Color.White)
    )
}
