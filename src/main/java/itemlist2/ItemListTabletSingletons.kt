/*
 * Holds the tablet item list's composable lambdas as object properties, each created once and
 * reused across recompositions. Three of them take the view model factory and render ItemListView
 * with a different view model: a loyalty header, a recipe catalog search refined by category, and
 * a banner search. The fourth runs inside an AnimatedVisibilityScope and shows a 24dp spinner,
 * centred at the top of a full-width box.
 */
package itemlist2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import preview.PreviewViewModelFactory as ViewModelFactory
import app.store2.SearchFeature
import app.theme.Merlot
import search.viewdata.Catalog

object ItemListTabletSingletons {

    val animatedVisibilityLambda: @Composable AnimatedVisibilityScope.() -> Unit = { animatedVisibilityContent() }
    val tabletPlaceholderLambda: @Composable (ViewModelFactory) -> Unit = { tabletPlaceholderContent(it) }
    val tabletRecipeRefineLambda: @Composable (ViewModelFactory) -> Unit = { tabletRefineContent(it) }
    val tabletItemCountLambda: @Composable (ViewModelFactory) -> Unit = { tabletItemCountContent(it) }

    @Composable
    private fun AnimatedVisibilityScope.animatedVisibilityContent() {
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = Color.Merlot,
                strokeWidth = 2.dp
            )
        }
    }

    @Composable
    private fun tabletPlaceholderContent(factory: ViewModelFactory) {
        ItemListView(factory.createLoyaltyHeaderViewModel())
    }

    @Composable
    private fun tabletRefineContent(factory: ViewModelFactory) {
        // Same view as the other factory lambdas, but the list comes from a recipe catalog search
        // with category refinement.
        ItemListView(factory.createCatalogSearchViewModel(Catalog.RECIPE, SearchFeature.REFINE_BY_CATEGORY))
    }

    @Composable
    private fun tabletItemCountContent(factory: ViewModelFactory) {
        // Shows the same content as the phone item count lambda: a list from the banner search
        // view model.
        ItemListView(factory.createBannerSearchViewModel())
    }
}
