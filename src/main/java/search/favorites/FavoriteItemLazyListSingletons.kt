/*
 * Holds composable lambdas as single shared values, so the same lambda instances are reused rather
 * than rebuilt at each call site. One draws a status slot, and the other renders a favorites list
 * preview from a factory-built view model.
 */
package search.favorites

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.utils.SpacerVertical
import app.theme.Merlot
import favorite.detail.FavoriteListDetailNavigationData
import product.search.SearchToken
import app.catalog.ViewModelFactory

internal object FavoriteItemLazyListSingletons {

    /**
     * A true value shows a 24dp spinner. A false value shows a 24dp vertical spacer instead, so
     * the slot keeps its height whether or not loading is in progress.
     */
    val statusIconLambda:
        @Composable
        (statusLoading: Boolean) -> Unit = {
            if (it) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = Color.Merlot,
                    strokeWidth = 2.dp,
                )
            } else {
                SpacerVertical(24.dp)
            }
        }

    /**
     * Builds the view model inside the lambda, so each invocation passes a new
     * SearchToken.newToken() result and a fixed literal id to cardViewModel.
     */
    val itemPreviewLambda:
        @Composable
        (ViewModelFactory) -> Unit = { FavoriteItemListView(viewModel = it.cardViewModel(
            FavoriteListDetailNavigationData(SearchToken.newToken(), "123")
        )) }
}
