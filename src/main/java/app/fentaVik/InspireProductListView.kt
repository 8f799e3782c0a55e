/*
 * Renders the product search results screen inside the app theme, as a full-size column with a
 * neutral background and keyboard padding that leaves out the navigation bar inset. It stacks a
 * toolbar, a no-internet view and a results list, each drawn from its own piece of the
 * destination's state.
 */
package app.fentaVik

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme
import app.theme.Neutrals200
import compose.imePaddingExcludingNavBars
import inspire.productlist.ProductSearchResultsDestination
import ui.components.NoInternetView as NoInternetSharedView
import ui.components.ToolbarWithButtons
import itemlist2.ItemListView

@Composable
fun InspireProductListView(viewModel: ProductSearchResultsDestination) {
    AppTheme {
        // The column lays its children out top to bottom, so the toolbar stays above the
        // connection notice and the list.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Neutrals200)
                .imePaddingExcludingNavBars()
        ) {
            ToolbarWithButtons(viewModel.bannerState)
            NoInternetSharedView(viewModel.sharedState)
            // Shows the first results list; an empty list throws during composition.
            ItemListView(viewModel.resultItems[0])
        }
    }
}
