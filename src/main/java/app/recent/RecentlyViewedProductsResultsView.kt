/*
 * Renders the recently viewed products screen inside the app theme. The public entry wraps a
 * container that observes the view model's appearance, and the body stacks a toolbar, a
 * no-internet notice and the item list on a neutral background. All three layers share one view
 * model, and the body reads its bannerState, sharedState and resultItems.
 */
package app.recent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.bridge.ObserveAppearance
import app.recentlyviewed.BaseRecentlyViewedViewModel
import app.theme.AppTheme
import app.theme.Neutrals100
import itemlist2.ItemListView
import ui.components.NoInternetView as NoInternetSharedView
import ui.components.ToolbarWithButtons

@Composable
fun RecentlyViewedProductsResultsView(viewModel: BaseRecentlyViewedViewModel) {
    AppTheme {
        ResultsContainer(viewModel)
    }
}

@Composable
private fun ResultsContainer(viewModel: BaseRecentlyViewedViewModel) {
    ObserveAppearance(viewModel) {
        ResultsBody(viewModel)
    }
}

@Composable
private fun ResultsBody(viewModel: BaseRecentlyViewedViewModel) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(Color.Neutrals100),
    ) {
        ToolbarWithButtons(viewModel.bannerState)
        NoInternetSharedView(viewModel.sharedState)
        // The white box sits over the neutral column background, so the list area is set off from
        // the toolbar and notice above it.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(Color.White),
        ) {
            // Only resultItems[0] is passed to the list; any other result sets are not shown here.
            ItemListView(viewModel.resultItems[0])
        }
    }
}
