package app.search.product

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import app.theme.listBackground
import itemlist.SearchResultsScreenViewModel as QuaveDexViewModel
import itemlist2.ItemListView
import search.filters.FilterBarView
import app.search.ui.SearchTabs
import ui.components.ToolbarPageView

@Composable
fun QuaveDexResultsView(
    viewModel: QuaveDexViewModel<*>,
    ignoreToolbarSpacing: Boolean = false,
) {
    // Each collected flow recomposes this view whenever it emits.
    val searchResults by viewModel.resultCount.collectAsState()
    val suggestions by viewModel.selectedIndexFlow.collectAsState()
    ToolbarPageView(scrollable = ignoreToolbarSpacing) {
        // The filters button of the selected list; each list shows its own banner.
        viewModel.resultsSource?.let { FilterBarView(it) }
        Column {
            // Tabs appear only with two or more result lists, but the item list below always
            // renders.
            suggestions?.let { SearchTabs(it) }
            ItemListView(
                viewModel = viewModel.resultItems[searchResults],
                backgroundColor = Color.listBackground,
            )
        }
    }
}
