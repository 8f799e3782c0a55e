/*
 * Renders a search view model's list state as content, an error or an empty view. The state flow
 * is collected with lifecycle awareness. The whole view is wrapped in appearance observation and
 * in pull-to-refresh on the same view model. Content goes to a lazy list on phones and to a lazy
 * grid on every other device type.
 */
package itemlist2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.cards.ListState
import app.cards.SearchViewModel
import app.compose.bridge.ObserveAppearance
import app.search5.ErrorView
import compose.DeviceType
import compose.layoutType
import ui.components.EmptyView

@Composable
fun ItemListView(
    viewModel: SearchViewModel,
    backgroundColor: Color = Color.White
) {
    val state by viewModel.observeContent().collectAsStateWithLifecycle()
    // Both scroll states are remembered here, above the state switch. So scroll position survives
    // a swing to error or empty and back, and a change of layout type.
    val listState = rememberLazyListState()
    val gridState = rememberLazyGridState()

    ObserveAppearance(viewModel) {
        // The view model is passed as the refreshable loader, so pulling down calls its fetch.
        PullToRefreshContainer(viewModel) {
            when (val current = state) {
                is ListState.Content -> ItemListContentView(viewModel, current, listState, gridState, backgroundColor)
                is ListState.Error -> ErrorView(current.error, bgColor = backgroundColor)
                is ListState.Empty -> EmptyView(current.emptyViewModel, backgroundColor = backgroundColor)
            }
        }
    }
}

@Composable
fun ItemListContentView(viewModel: SearchViewModel, content: ListState.Content, listState: LazyListState, gridState: LazyGridState, backgroundColor: Color) {
    when (layoutType()) {
        // Every device type other than PHONE gets the grid with its own remembered grid state.
        DeviceType.PHONE -> ItemLazyListView(viewModel, content, listState, backgroundColor)
        else -> ItemLazyGridView(viewModel, content, gridState, backgroundColor)
    }
}
