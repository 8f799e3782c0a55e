/*
 * Renders search results as a lazy column of item tiles that can request more work from the view
 * model as the user nears the end. ItemLazyListView collects the view model's loading flow once
 * and passes that State to populateItems, which builds one keyed, animated row per item. The last
 * row also holds a crossfading spinner while loading. Composing the second-to-last row while not
 * loading launches viewModel.reset().
 */
package itemlist2

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.cards.ListState
import app.cards.SearchViewModel
import dimens.navBarPadding
import modifiers.listDecoration
import theme.AppInsets
import yq.ItemTileView

@Composable
fun ItemLazyListView(
    viewModel: SearchViewModel,
    content: ListState.Content,
    listState: LazyListState,
    backgroundColor: Color
) {
    // The state starts as false until the flow emits, so on first composition the spinner is
    // hidden and the near-end trigger is enabled.
    val loadingState = viewModel.observeLoading().collectAsState(initial = false)

    // Scroll to the top whenever the content key changes (count is the number of results)
    LaunchedEffect(content.key) { content.count?.let { listState.scrollToItem(0, 0) } }

    // The bottom padding is 16dp plus the navigation bar inset, so the last tile and the spinner
    // clear the system bar.
    LazyColumn(modifier = Modifier
        .background(color = backgroundColor)
        .fillMaxSize()
        .listDecoration(),
        state = listState,
        contentPadding = PaddingValues(bottom = 16.dp + AppInsets.navBarPadding()),
        reverseLayout = false,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            populateItems(content, backgroundColor, viewModel, loadingState)
        })
}

private fun LazyListScope.populateItems(
    content: ListState.Content,
    backgroundColor: Color,
    viewModel: SearchViewModel,
    loadingState: State<Boolean>
) {
    // Rows are keyed by item.id so animateItem can follow them across updates; LazyColumn throws
    // if ids repeat within itemContent.
    itemsIndexed(
        items = content.itemContent,
        key = { _, item -> item.id },
        itemContent = { index, item ->
            Column(
                Modifier
                    .background(color = backgroundColor)
                    .animateItem(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ItemTileView(item)

                if (index == content.itemContent.lastIndex) {
                    LoadMoreIndicator(isLoading = loadingState.value)
                }
            }

            // Reaching the second-to-last item triggers the view model unless it is already loading
            if (index == content.itemContent.size - 2 && !loadingState.value) {
                // The effect runs each time this row enters composition. With 10 items it fires at
                // index 8, and scrolling away and back runs it again. With fewer than two items,
                // size - 2 matches no index.
                LaunchedEffect(Unit) { viewModel.reset() }
            }
        })
}

@Composable
private fun LoadMoreIndicator(isLoading: Boolean) {
    // Crossfade fades between the spinner and empty content rather than swapping them instantly.
    Crossfade(targetState = isLoading,
        label = "Loading more indicator") { loading ->
        if (loading) {
            CircularProgressIndicator()
        }
    }
}
