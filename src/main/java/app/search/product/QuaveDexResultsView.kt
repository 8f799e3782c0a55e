package app.search.product

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import app.theme.listBackground
import quavedex.QuaveDexViewModel
import dradador.showBanner
import itemlist2.ItemListView
import search.filters.showFiltersButton
import search.suggestions.SearchBarSuggestionsView
import app.search.ui.SearchTabs
import ui.components.ToolbarPageView

@Composable
fun QuaveDexResultsView(
    viewModel: QuaveDexViewModel,
    showBanner: Boolean = false,
) {
    // Each collected flow recomposes this view whenever it emits.
    val searchResults by viewModel.searchResults.collectAsState()
    val suggestions by viewModel.suggestions.collectAsState()
    ToolbarPageView(showBanner = showBanner) {
        // No banner is shown until search results exist.
        searchResults?.showBanner()
        SearchBarSuggestionsView(
            state = viewModel.searchBar,
            suggestions = {
                viewModel.filterViewModel?.let { it.options.showFiltersButton() }
            },
        ) {
            Column {
                // Tabs appear only once suggestions are non-null, but the item list below always
                // renders.
                suggestions?.let { SearchTabs(it, null) }
                ItemListView(
                    itemsList = h40.v_2.p0(viewModel.suggestionsList),
                    background = Color.listBackground,
                )
            }
        }
    }
}
