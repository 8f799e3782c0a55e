/*
 * Holds composable lambdas as fields of a single object, so each is created once and the same
 * instance is handed to every caller. They cover a view built from a factory-supplied view model,
 * shimmer placeholder tiles for lazy lists, a pilot button with a label and an optional icon, and
 * a switch that picks the categories, error or loading view from a search home state. The lambdas
 * share no state, and each works only from its own arguments.
 */
package app.recipe.categories

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.bridge.loadImageResource
import app.compose.utils.AutoResizeText
import app.compose.utils.FontSizeRange
import app.catalog.ViewModelFactory
import app.search5.ErrorView
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.Neutrals100
import com.norvabex.mobile.common.viewmodels.shared.PilotTextImageColorContent
import g0.x_2
import search.SearchHomeContentState
import androidx.compose.ui.text.font.FontWeight

object RecipeRootCategoriesSingletons {

    /**
     * Gets a view model from the factory's createOrderHistoryViewModel and passes it straight to
     * RecipeCategoriesView.
     */
    internal val itLambda: @Composable ((ViewModelFactory) -> Unit) =
        { factory ->
            RecipeCategoriesView(viewModel = factory.createOrderHistoryViewModel())
        }

    internal val itemLambda: @Composable LazyItemScope.() -> Unit = {
        showShimmerCategoryTile()
    }

    /**
     * The Int index is ignored, so every item in an items block draws the same shimmer tile as the
     * single-item lambda above.
     */
    internal val itemsLambda: @Composable ((LazyItemScope.(Int) -> Unit)) = {
        showShimmerCategoryTile()
    }

    /**
     * The column has a fixed 74 dp height inside 16 dp padding, with content stacked from the
     * top-left, so the label and icon share that fixed space.
     */
    internal val pilotButtonLambda: @Composable ((x_2.(PilotTextImageColorContent) -> Unit)) =
        { it ->
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .height(74.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The label's font size is limited to the range 10 to 16 sp and wraps to at most
                // two lines, keeping long text inside the fixed-height column.
                AutoResizeText(
                    text = it.text,
                    fontSizeRange = FontSizeRange(10.sp, 16.sp),
                    style = ThemeTokens.typography.labelStyle(TextSize.Medium, FontWeight.Medium),
                    textAlign = TextAlign.Start,
                    maxLines = 2
                )
                // The icon is drawn only when the content has an image, and otherwise the column
                // holds just the label. A null content description leaves the 24 dp icon out of
                // accessibility announcements.
                it.image?.let { image ->
                    Image(
                        painter = loadImageResource(uri = image.imageUri),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }

    /**
     * Because this runs with an AnimatedContentScope receiver, a change of state animates between
     * the views. Content maps to CategoriesView, Error to ErrorView on a Neutrals100 background,
     * and Loading to LoadingView.
     */
    internal val categoriesContentLambda: @Composable AnimatedContentScope.(SearchHomeContentState) -> Unit =
        { state ->
            when (state) {
                is SearchHomeContentState.Content -> CategoriesView(categories = state)
                is SearchHomeContentState.Error -> ErrorView(state.error, bgColor = Color.Neutrals100)
                is SearchHomeContentState.Loading -> LoadingView()
            }
        }
}
