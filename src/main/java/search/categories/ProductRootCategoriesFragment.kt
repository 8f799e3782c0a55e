/*
 * Shows the root product categories screen, rebuilding its view model from navigation data that
 * travels with the fragment as JSON. newInstance attaches the data with its serializer, and the
 * lazy viewModel decodes it back with the same serializer before building the view model. onCreate
 * then wraps the view model's search bar in a toolbar handler, which back presses and toolbar
 * actions are delegated to. The two navigator callbacks post to the UI thread and hand a new
 * search-section fragment to the activity.
 */
package search.categories

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import app.fragment.ToolbarActions
import app.fragment.ToolbarRefreshable
import app.fragment.ViewModelFragment
import app.fragment.getNavigationData
import app.fragment.withNavigationData
import app.navigation2.MainSection
import app.search2.DradaDorCategoriesViewModel
import app.search.product.ProductCategoriesView
import app.search5.SearchBarToolbarHandler
import com.norvabex.android.common.view.ToolbarView
import com.norvabex.android.search.searchresults.SearchResultsFragment
import itemlist.SearchResultsNavigationData
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import product.navigation.ProductRootCategoriesNavigationData
import product.navigation.ProductRootCategoriesNavigator
import search.navigation.SearchSubCategoriesNavigationData

@Suppress("LongMethod")
class ProductRootCategoriesFragment :
    ViewModelFragment<DradaDorCategoriesViewModel, ProductRootCategoriesNavigator>(),
    KoinComponent,
    ProductRootCategoriesNavigator,
    ToolbarRefreshable,
    ToolbarActions {
    /**
     * Created lazily on first access, so decoding only runs then; the fragment must have been
     * built through newInstance, and decodeFromString throws if the stored string is not valid for
     * this serializer.
     */
    override val viewModel by viewModel<DradaDorCategoriesViewModel> {
        val navigationData = Json.decodeFromString(
            ProductRootCategoriesNavigationData.serializer(),
            getNavigationData()
        )
        DradaDorCategoriesViewModel.createRoute(navigationData)
    }

    /**
     * Stays null until onCreate, and handleBack and onToolbarAction fall back to false while it is
     * null.
     */
    private var searchBarToolbarHandler: SearchBarToolbarHandler? = null

    companion object {

        fun newInstance(navigationData: ProductRootCategoriesNavigationData): Fragment =
            ProductRootCategoriesFragment().withNavigationData(
                navigationData,
                ProductRootCategoriesNavigationData.serializer()
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reading viewModel below is the first access, so this line is where the navigation data
        // gets decoded.
        super.onCreate(savedInstanceState)

        // initialize searchbar toolbar handler
        searchBarToolbarHandler = SearchBarToolbarHandler(viewModel.searchFilters.searchBar)
    }

    override fun setupToolbar(toolbarView: ToolbarView) {
        toolbarView.setShowLogo(false)
        bindToolbarTitle(toolbarView, viewModel.navigationState)
    }

    /**
     * Back is reported as not handled unless the handler exists and consumes it.
     */
    override fun handleBack() = searchBarToolbarHandler?.handleBack() ?: false

    /**
     * Posted with runOnUiThread so the fragment swap runs on the main thread whichever thread the
     * view model calls from; nothing happens if baseActivity is null.
     */
    override fun navigateToCategoryData(navigationData: SearchResultsNavigationData) {
        baseActivity?.run {
            runOnUiThread {
                createTracker().onViewCreated(
                    SearchResultsFragment.newInstance(navigationData),
                    MainSection.SECTION_SEARCH,
                    view
                )
            }
        }
    }

    override fun navigateToContentData(navigationData: SearchSubCategoriesNavigationData) {
        baseActivity?.run {
            runOnUiThread {
                // Skipped without notice when componentFactory is null.
                componentFactory?.onViewCreated(
                    SearchSubCategoriesFragment.newInstance(navigationData),
                    MainSection.SECTION_SEARCH,
                    view
                )
            }
        }
    }

    override fun onToolbarAction(toolbarView: ToolbarView) =
        searchBarToolbarHandler?.onToolbarAction(toolbarView) ?: false

    @Composable override fun Content(viewModel: DradaDorCategoriesViewModel) {
        ProductCategoriesView(viewModel)
    }
}
