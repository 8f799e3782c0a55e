/*
 * Shows a search home screen whose body cross-fades between a loading placeholder, a three-column
 * grid of category tiles and an error view, based on the view model's content state, all wrapped
 * in a toolbar page and the keyword search suggestions view. The category grid and each tile
 * compute accessibility row and column positions from the same fixed column count of 3, so a
 * change to the column count has to be made in both places. Loaded tiles and shimmer tiles share a
 * 114dp height and 4dp corners, so the placeholder takes up space like the real tiles.
 */
package app.search.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.bridge.PilotButton
import app.compose.bridge.rememberIconPainter
import app.compose.utils.AutoResizeText
import app.compose.utils.FontSizeRange
import app.theme.TextSize
import app.theme.ThemeTokens
import com.norvabex.mobile.common.viewmodels.shared.PilotTextImageColorContent
import ui.components.ShimmerBox
import ui.components.ToolbarPageView
import app.ui.extensions.getColor
import app.ui.extensions.standardShadow
import app.search.home.FeaturedCategories
import search.navigation.SearchNavigator
import com.norvabex.android.R
import search.SearchHomeContentState
import search.SearchViewModelBase
import app.search5.SearchBarSuggestionsView as SearchBarSuggestions
import app.theme.Neutrals100
import app.compose.utils.SpacerVertical

@Composable
fun CocktailCategoriesView(viewModel: SearchViewModelBase<SearchNavigator>) {
    // Collecting the flow as state makes this screen recompose whenever the view model publishes a
    // new content value.
    val categoriesState = viewModel.content.collectAsState()
    val maxContentWidth = dimensionResource(R.dimen.content_max_width)
    ToolbarPageView(Color.Neutrals100) {
        SearchBarSuggestions(
            viewModel = viewModel.keywordSearch,
        ) {
            // The content key is the state's class, so the fade only runs when the kind of state
            // changes, for example Loading to Content. A new Content value with different
            // categories updates in place without animating. The width is capped at
            // content_max_width.
            AnimatedContent(
                targetState = categoriesState.value,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                contentKey = { it::class },
                modifier = Modifier
                    .widthIn(max = maxContentWidth),
                contentAlignment = Alignment.Center,
                label = "recipesCategoriesStateTransition"
            ) { content ->
                when (content) {
                    SearchHomeContentState.Loading -> LoadingView()

                    is SearchHomeContentState.Content -> CategoriesView(content)
                    is SearchHomeContentState.Error -> app.search5.ErrorView(content.error)
                }
            }
        }
    }
}

@Composable
private fun CategoriesView(content: SearchHomeContentState.Content) {
    // The bottom padding adds the bottom bar's height so the last row can scroll above that bar.
    // For the row count, 7 categories give 7 / 3 = 2 full rows plus 1 for the remainder, which is
    // 3 rows. The featured section item is not included in that count.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier
            .fillMaxSize()
            .semantics {
                // A partially filled last row still counts as a row
                collectionInfo = CollectionInfo(
                    rowCount = content.categories.size / 3 + if (content.categories.size % 3 != 0) 1 else 0,
                    columnCount = 3,
                )
            },
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 16.dp,
            end = 16.dp,
            bottom = 16.dp + dimensionResource(R.dimen.bottom_bar_height)
        ),
        state = rememberLazyGridState()
    ) {
        // Keys are built from the position in the list, so tile state follows the slot and not the
        // category if the list is reordered. Each tile spans a single column.
        content.categories.forEachIndexed { index, categoryItem ->
            item(
                key = "RecipeCategoryTile-$index",
                span = {
                    GridItemSpan(1)
                }
            ) {
                CategoryTile(categoryItem, index)
            }
        }
        // When present, the featured section is appended after all the tiles and spans all 3
        // columns, so it always begins on a row of its own.
        content.featuredSectionContent?.let {
            item(
                span = {
                    GridItemSpan(3)
                }
            ) {
                FeaturedCategories(it)
            }
        }
    }
}

@Composable
private fun CategoryTile(categoryItem: SearchHomeContentState.Content.CategoryItem, index: Int) {
    val shape = RoundedCornerShape(4.dp)
    // The shadow is applied before the background and the clip, so it is drawn outside the rounded
    // shape. When the style has no background color, the tile falls back to white.
    PilotButton(
        pilotButton = categoryItem.button,
        modifier = Modifier
            .fillMaxWidth()
            .standardShadow(12.dp, shape)
            .background(categoryItem.style.backgroundColor?.getColor() ?: Color.White)
            .clip(shape)
            .semantics {
                // These positions must use the grid's 3 columns. For example, index 4 gives
                // rowIndex 4 / 3 = 1 and columnIndex 4 % 3 = 1, which is the middle tile of the
                // second row.
                collectionItemInfo = CollectionItemInfo(
                    rowIndex = index / 3,
                    rowSpan = 1,
                    columnIndex = index % 3,
                    columnSpan = 1
                )
            }
    ) { content ->
        CategoryTileContent(content)
    }
}

/**
 * A tile's inside: the category's icon over its label (shrunk from 15sp to 10sp to fit two lines),
 * in a fixed 114dp height so every tile has the same size, with or without an icon.
 */
@Composable
private fun CategoryTileContent(content: PilotTextImageColorContent) {
    Column(
        modifier = Modifier
            .height(114.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label below names the tile, so the icon has no description of its own.
        content.image?.let {
            // ContentScale.Inside keeps the icon at its own size and only scales it down when it
            // is larger than the available space.
            Image(
                painter = rememberIconPainter(it.image),
                contentDescription = null,
                modifier = Modifier.padding(bottom = 12.dp),
                contentScale = ContentScale.Inside
            )
        }
        AutoResizeText(
            text = content.text,
            fontSizeRange = FontSizeRange(10.sp, 15.sp),
            modifier = Modifier.padding(horizontal = 8.dp),
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = ThemeTokens.typography.textStyle(TextSize.Large, FontWeight.Medium)
        )
    }
}

@Composable
private fun LoadingView() {
    // The placeholder shows one row of three shimmer tiles. It uses 8dp vertical spacing instead
    // of the loaded grid's 16dp and adds no padding for the bottom bar.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxSize(),
        state = rememberLazyGridState(),
        contentPadding = PaddingValues(all = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(3) {
            ShimmerCategoryTile()
        }
    }
}

@Composable
private fun ShimmerCategoryTile() {
    // Matches a loaded tile's 114dp height and 4dp corners, but centers its contents vertically
    // where the real tile aligns them to the top.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(4.dp, RoundedCornerShape(4.dp))
            .background(Color.White)
            .clip(RoundedCornerShape(4.dp))
            .height(114.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 56dp square stands in for the icon, and the 12dp spacer matches the icon's bottom
        // padding.
        ShimmerBox(
            modifier = Modifier
                .size(56.dp)
                .background(Color.Gray.copy(alpha = 0.3f))
        )
        SpacerVertical(12.dp)

        // The 100dp by 16dp bar stands in for the label text.
        ShimmerBox(
            modifier = Modifier
                .width(100.dp)
                .height(16.dp)
                .background(Color.Gray.copy(alpha = 0.3f))
        )
    }
}
