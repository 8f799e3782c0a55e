/*
 * Provides composable lambdas for the favorite item grid. The public lambda runs inside an
 * AnimatedVisibilityScope and shows a small spinner, centered at the top of a full-width box, for
 * a loading row. The private lambda builds navigation data with a fresh search token and a fixed
 * list id. It then asks the factory for a FavoriteDetailViewModel through cardViewModel and
 * renders FavoriteItemListView with it.
 */
package search.favorites

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.catalog.ViewModelFactory
import app.theme.Merlot
import favorite.detail.FavoriteDetailViewModel
import favorite.detail.FavoriteListDetailNavigationData
import androidx.compose.ui.graphics.Color
import product.search.SearchToken

/**
 * Compose lambda singletons used by the favorite item grid view.
 */
object FavoriteItemLazyGridViewSingletons {
    val gridItemLambda: @Composable (AnimatedVisibilityScope.() -> Unit)
        get() = { gridItemVisibility() }
    @Composable
    private fun AnimatedVisibilityScope.gridItemVisibility() {
        // fillMaxWidth sets the box's minimum width to its full width. With
        // propagateMinConstraints set to false, the child gets a minimum of zero, so the indicator
        // keeps its 24 dp size instead of being stretched across the row.
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            propagateMinConstraints = false,
            contentAlignment = Alignment.TopCenter,
        ) {
            // The spinner uses a 2 dp stroke in the Merlot color so it stays light at 24 dp.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = Color.Merlot,
                strokeWidth = 2.dp,
            )
        }
    }

    private val gridItemContentLambda: @Composable (ViewModelFactory) -> Unit
        get() = { factory -> gridItemContent(factory) }

    @Composable
    private fun gridItemContent(factory: ViewModelFactory) {
        val viewModelFactory: ViewModelFactory = factory
        // Nothing remembers this value, so every run of this function body creates a new token
        // through SearchToken.newToken() and builds new navigation data.
        val favoriteDetailNavigationData =
            FavoriteListDetailNavigationData(
                searchToken = SearchToken.newToken(),
                listId = "123",
            )

        val favoriteDetailViewModel: FavoriteDetailViewModel =
            viewModelFactory.cardViewModel(favoriteDetailNavigationData)

        FavoriteItemListView(
            viewModel = favoriteDetailViewModel
        )
    }

}
