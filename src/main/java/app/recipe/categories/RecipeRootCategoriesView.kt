/*
 * Renders a recipe category screen from the view model's content state, which it only reads and
 * never writes. RecipeCategoriesView collects that state and places it under a toolbar and the
 * search bar suggestions wrapper, picking the category grid, an error view or a shimmer
 * placeholder grid from the state's kind. CategoriesView lays out the categories in a two-column
 * grid, where each item's tile width decides whether it takes one column or both. Real tiles are
 * drawn as buttons from their button models, and the placeholder tiles copy their white, rounded,
 * shadowed look.
 */
package app.recipe.categories

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.norvabex.mobile.common.viewmodels.shared.PilotTextImageColorContent
import search.SearchHomeContentState
import search.SearchViewModelBase
import search.navigation.SearchNavigator
import app.search5.SearchBarSuggestionsView as SearchBarSuggestions
import app.compose.bridge.PilotButton
import app.compose.bridge.PilotTextImageColorContentView
import com.norvabex.android.R
import buttons.ButtonModel
import app.theme.pageBackground
import app.theme.Neutrals100
import app.search5.ErrorView
import app.ui.extensions.standardShadow
import ui.components.ShimmerBox
import ui.components.ToolbarPageView

@Composable
internal fun RecipeCategoriesView(
    viewModel: SearchViewModelBase<SearchNavigator>,
) {
    // Each new value the content flow emits recomposes this screen, and the state's kind picks
    // which branch below is shown.
    val categories by viewModel.content.collectAsState()
    // The animated area below is never shorter than this dimension, even when the state it shows
    // draws less.
    val contentMinHeight = dimensionResource(R.dimen.recipe_categories_min_height)

    ToolbarPageView(Color.pageBackground) {
        SearchBarSuggestions(viewModel.keywordSearch) {
            // Keying on the state's class means the fade only runs when the state kind changes,
            // such as loading to content. A new Content with different categories swaps in place
            // without a transition. An Error shows its alert, and Loading the loading grid.
            AnimatedContent(
                targetState = categories,
                modifier = Modifier.defaultMinSize(minHeight = contentMinHeight),
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                contentAlignment = Alignment.TopCenter,
                label = "recipesCategoriesStateTransition",
                contentKey = { content -> content::class },
            ) { categoriesState ->
                when (categoriesState) {
                    is SearchHomeContentState.Content -> CategoriesView(categoriesState)
                    is SearchHomeContentState.Error -> ErrorView(categoriesState.error, bgColor = Color.Neutrals100)
                    else -> LoadingView()
                }
            }
        }
    }
}

@Composable
internal fun CategoriesView(
    categories: SearchHomeContentState.Content,
) {
    // The bottom padding adds the bottom bar height to the usual 16dp, so the last row can scroll
    // past a bar of that height.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 16.dp,
            end = 16.dp,
            bottom = 16.dp + dimensionResource(R.dimen.bottom_bar_height),
        ),
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        state = rememberLazyGridState(),
    ) {
        // Keys come from the list position, so they are unique, but after a reorder the tile at a
        // given position keeps its key even though it shows a different category.
        categories.categories.forEachIndexed { index, category ->
            when (category.style.tileWidth) {
                // A SMALL tile fills one of the two columns. A LARGE tile that follows a lone
                // SMALL one can't fit beside it, so it starts a new row. For SMALL, SMALL, LARGE,
                // SMALL the rows come out as two halves, one full width, then one half with an
                // empty cell beside it.
                SearchHomeContentState.Content.CategoryItem.TileWidth.SMALL -> {
                    item(
                        key = "RecipeCategoryTile-$index",
                        span = { GridItemSpan(1) }
                    ) {
                        RecipeCategoryTile(
                            button = category.button,
                        )
                    }
                }

                // LARGE spans both columns, so it always sits alone on its row.
                SearchHomeContentState.Content.CategoryItem.TileWidth.LARGE -> {
                    item(
                        key = "RecipeCategoryTile-$index",
                        span = { GridItemSpan(2) }
                    ) {
                        RecipeCategoryTile(
                            button = category.button,
                        )
                    }
                }
            }
        }
    }
}

@Composable
internal fun LoadingView() {
    // Placeholder grid: one full-width tile followed by two half-width tiles.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(16.dp),
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        state = rememberLazyGridState(),
    ) {
        item(
            key = 1,
            span = { GridItemSpan(2) }
        ) {
            ShimmerRecipeCategoryTile()
        }

        // These two unkeyed items take the default one-column span, so they share the row under
        // the full-width placeholder.
        items(2) {
            ShimmerRecipeCategoryTile()
        }
    }
}

/**
 * The shadow and the clip share one 16dp corner shape, so the button's content is cut to the same
 * rounded outline its shadow draws.
 */
@Composable
private fun RecipeCategoryTile(
    button: ButtonModel<PilotTextImageColorContent>,
) {
    // The button model drives the button, and its text, image and colour content is drawn by the
    // content view passed to it.
    PilotButton(
        pilotButton = button,
        modifier = Modifier
            .fillMaxWidth()
            .standardShadow(
                elevation = 12.dp,
                shape = RoundedCornerShape(16.dp),
            )
            .background(Color.White)
            .clip(RoundedCornerShape(16.dp)),
    ) { content ->
        PilotTextImageColorContentView(content)
    }
}

@Composable
private fun ShimmerRecipeCategoryTile() {
    // Padding is applied before the height, so the 74dp is the inner height and the placeholder
    // row is 74 + 2 × 16 = 106dp tall in total.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 4.dp,
                shape = RoundedCornerShape(16.dp),
            )
            .background(Color.White)
            .clip(RoundedCornerShape(16.dp))
            .padding(16.dp)
            .height(74.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both placeholder shapes are black at 30% alpha, so they show as grey over the tile's
        // white background: a 20dp-tall text bar and a 24dp square.
        ShimmerBox(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
                .background(Color.Black.copy(alpha = 0.3f))
        )

        ShimmerBox(
            modifier = Modifier
                .size(24.dp)
                .background(Color.Black.copy(alpha = 0.3f))
        )
    }
}
