/*
 * Renders a paged favorites list in a LazyColumn. FavoriteItemLazyListView collects the view
 * model's loading flow as state, scrolls back to the top when the content key changes, and hands
 * item emission to populateLazyColumn. Each row is a tile. The last row also holds a crossfading
 * progress indicator that is visible while loading. Composing the second-to-last row while not
 * loading launches onViewStarted on the view model to fetch more.
 */
package search.favorites

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import favorite.detail.FavoriteContent
import favorite.detail.FavoriteDetailViewModel
import favorite.detail.ListItem
import yq.FavoriteItemTileView

/**
 * Favorites list with paging and load-more behavior.
 */
@Composable
fun FavoriteItemLazyListView(
    viewModel: FavoriteDetailViewModel,
    content: FavoriteContent.Content,
    listState: LazyListState,
    colorBackground: Color,
) {
    // The state starts as false until the flow emits, so the load-more check can pass on the first
    // composition.
    val loadingState =
        viewModel.loadingFlow.collectAsState(false)
    // Keyed on content.key, the effect reruns only when that key changes. It scrolls to index 0
    // only when count is non-null.
    LaunchedEffect(content.key) {
        content.count?.let {
            listState.scrollToItem(0)
        }
    }

    LazyColumn(
        modifier = Modifier
            .background(colorBackground)
            .fillMaxSize()
            .clipToBounds(),
        state = listState,
        contentPadding = PaddingValues(
            bottom = 16.dp,
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        populateLazyColumn(
            content,
            colorBackground,
            viewModel,
            loadingState,
        )
    }
}

private fun LazyListScope.populateLazyColumn(
    favoriteContent: FavoriteContent.Content,
    colorBackground: Color,
    favoriteDetailViewModel: FavoriteDetailViewModel,
    loadingState: State<Boolean>,
) {
    val itemContent = favoriteContent.itemContent
    // contentType returns null for every index, so all rows are treated as one type for reuse.
    items(
        count = itemContent.size,
        key = { index -> itemKey(index, itemContent[index]) },
        contentType = { _ -> null },
    ) { index ->
        val viewModel = itemContent[index]
        Column(
            modifier = Modifier
                .background(colorBackground)
                .animateItem(),
            verticalArrangement = Arrangement.spacedBy(
                8.dp,
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            FavoriteItemTileView(content = viewModel)

            // Only the row at lastIndex carries the indicator, so it appears below the final tile.
            // With 5 items, that is index 4.
            if (index == itemContent.lastIndex) {
                LoadMoreIndicator(readBooleanState(loadingState))
            }
        }

        // Request the next page when the second-to-last item is shown
        if (index == itemContent.size - 2) {
            // With 10 items the check matches index 8. With a single item, size minus 2 is -1, so
            // no index matches and no request is made. Reading the loading state here keeps a new
            // request from starting while one is in progress.
            if (!readBooleanState(loadingState)) {
                // Keyed on Unit, the effect runs once when this row enters composition and is not
                // relaunched on recomposition. It runs again only if the row leaves composition
                // and comes back.
                LaunchedEffect(Unit) {
                    favoriteDetailViewModel.onViewStarted()
                }
            }
        }
    }
}

/**
 * The key comes only from the item's type; the index is not used.
 */
private fun itemKey(index: Int, viewModel: ListItem) = viewModel.type

private fun readBooleanState(state: State<Boolean>): Boolean = state.value

@Composable
private fun LoadMoreIndicator(visible: Boolean) {
    // Crossfade animates between the loading and idle states; in the idle state it draws nothing.
    Crossfade(
        targetState = visible,
        label = "Loading more indicator"
    ) { loading ->
        if (loading) {
            CircularProgressIndicator()
        }
    }
}
