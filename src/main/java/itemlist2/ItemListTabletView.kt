package itemlist2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.cards.ListState
import app.cards.SearchViewModel
import dimens.navBarPadding
import theme.AppInsets
import yq.ItemTileView

/**
 * The tablet form of ItemLazyListView: the same tiles in two columns, with the same scroll to the
 * top and the same request for more near the end.
 */
@Composable
fun ItemLazyGridView(
    viewModel: SearchViewModel,
    content: ListState.Content,
    gridState: LazyGridState,
    backgroundColor: Color
) {
    val loadingState = viewModel.observeLoading().collectAsState(initial = false)

    LaunchedEffect(content.key) { content.count?.let { gridState.scrollToItem(0, 0) } }

    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.background(color = backgroundColor).fillMaxSize(),
        state = gridState,
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp + AppInsets.navBarPadding()),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        itemsIndexed(items = content.itemContent, key = { _, item -> item.id }) { index, item ->
            ItemTileView(item, Modifier.animateItem())
            // Reaching the second-to-last item asks the view model for more unless it is loading.
            if (index == content.itemContent.size - 2 && !loadingState.value) {
                LaunchedEffect(Unit) { viewModel.reset() }
            }
        }
        // The indicator spans both columns below the last row.
        if (loadingState.value && content.itemContent.isNotEmpty()) {
            item(key = "loadMore", span = { GridItemSpan(maxLineSpan) }) { CircularProgressIndicator() }
        }
    }
}
