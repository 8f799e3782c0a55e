/*
 * Routes the search home screen's navigation callbacks to new fragments and supplies its toolbar
 * and Compose content. Every SearchHomeNavigationDelegate callback reads baseActivity and does
 * nothing when it is null. Otherwise it posts work to the UI thread, where a private helper builds
 * the target fragment. The helper hands that fragment, MainSection.SECTION_SEARCH and an optional
 * view to either componentFactory or the activity's createTracker() result. The Koin-provided view
 * model feeds both the toolbar title and SearchHomeView.
 */
package searchhome

import androidx.compose.runtime.Composable
import search.categories.CocktailRootCategoriesFragment
import search.categories.ProductRootCategoriesFragment
import search.categories.RecipeRootCategoriesFragment
import search.categories.SearchSubCategoriesFragment
import app.fragment.RefreshListener
import app.fragment.ToolbarRefreshable
import app.fragment.ViewModelFragment
import app.injection4.NavigationHandler
import search.SearchHomeNavigationDelegate
import search.SearchHomeViewModelBase
import app.search2.SearchCategoryWithAnalytics
import app.navigation2.MainSection
import prisaRio.PrisaRioDetailsFragment
import com.norvabex.android.common.activity.BaseActivity
import com.norvabex.android.common.view.ToolbarView
import com.norvabex.android.search.searchresults.SearchResultsFragment
import itemlist.SearchResultsNavigationData
import org.koin.androidx.viewmodel.ext.android.viewModel
import product.navigation.ProductRootCategoriesNavigationData
import search.navigation.SearchSubCategoriesNavigationData
import search.viewdata.Catalog

class SearchHomeFragment : ViewModelFragment<SearchHomeViewModelBase, SearchHomeNavigationDelegate>(), SearchHomeNavigationDelegate, ToolbarRefreshable {
    /**
     * Resolved lazily by Koin's viewModel delegate on first access; the lambda supplies the
     * definition parameters.
     */
    override val viewModel: SearchHomeViewModelBase by viewModel { SearchHomeViewModelBase.clock }

    override fun onSearchNavigate(shouldAnimatePush: Boolean) {
        baseActivity?.runOnUiThread { navigateHomeAction(shouldAnimatePush) }
    }

    override fun onProductCategorySelected(searchProductCategoryViewData: SearchCategoryWithAnalytics) {
        // The non-null activity is captured once through let, so showProductCategory uses the same
        // instance that posted the work.
        baseActivity?.let { activity -> activity.runOnUiThread { showProductCategory(activity, searchProductCategoryViewData) } }
    }

    override fun onPushNavigation(shouldAnimatePush: Boolean) {
        baseActivity?.runOnUiThread { navigateProductAction(shouldAnimatePush) }
    }

    override fun onPresentNavigation(shouldAnimatePush: Boolean) {
        baseActivity?.runOnUiThread { navigateCategoryAction(shouldAnimatePush) }
    }

    override fun onSeeAllClicked() {
        baseActivity?.runOnUiThread { openSearchScreen() }
    }

    override fun navigate(navigationData: SearchResultsNavigationData) {
        // Captures the activity the same way as onProductCategorySelected, so the helper gets a
        // non-null BaseActivity.
        baseActivity?.let { activity -> activity.runOnUiThread { showSearchResults(activity, navigationData) } }
    }

    override fun setupToolbar(toolbarView: ToolbarView) {
        toolbarView.setShowLogo(true)
        // The title comes from viewModel.toolbar, so reading it here resolves the Koin view model
        // if nothing has yet.
        bindToolbarTitle(toolbarView, viewModel.toolbar)
    }

    override fun onToolbarRefresh(view: ToolbarView, listener: RefreshListener?) {
        // The qualified super call selects ToolbarRefreshable's implementation, not any version
        // inherited through ViewModelFragment.
        super<ToolbarRefreshable>.onToolbarRefresh(view, listener)
    }

    @Composable
    override fun Content(viewModel: SearchHomeViewModelBase) {
        SearchHomeView(viewModel)
    }

    private fun navigateHomeAction(usePushNavigation: Boolean) {
        // takeIf passes the fragment's view only when push navigation is requested; with
        // usePushNavigation false the last argument is null.
        componentFactory?.onViewCreated(
                CocktailRootCategoriesFragment.create(), MainSection.SECTION_SEARCH, view.takeIf { usePushNavigation })
    }

    private fun navigateProductAction(usePushNavigation: Boolean) {
        // Starts from empty navigation data, so no product category is preselected.
        componentFactory?.onViewCreated(
                ProductRootCategoriesFragment.newInstance(ProductRootCategoriesNavigationData.empty()), MainSection.SECTION_SEARCH, view.takeIf { usePushNavigation })
    }

    private fun navigateCategoryAction(usePushNavigation: Boolean) {
        componentFactory?.onViewCreated(
                RecipeRootCategoriesFragment.newInstance(), MainSection.SECTION_SEARCH, view.takeIf { usePushNavigation })
    }

    private fun showSearchResults(baseActivity: BaseActivity, navigationData: SearchResultsNavigationData) {
        // When hasDradaDorProduct() is true, NavigationHandler.create builds the target; otherwise
        // SearchResultsFragment opens with the same data.
        val fragment =
                if (navigationData.hasDradaDorProduct()) NavigationHandler.create(navigationData)
                else SearchResultsFragment.newInstance(navigationData)

        // This path goes through createTracker() instead of componentFactory and always passes
        // this.view.
        baseActivity.createTracker().onViewCreated(fragment, MainSection.SECTION_SEARCH, this.view)
    }

    private fun showProductCategory(baseActivity: BaseActivity, searchProductCategoryViewData: SearchCategoryWithAnalytics) {
        // The selected category's searchCategoryViewData is paired with Catalog.PRODUCT, so the
        // subcategory screen opens in the product catalog.
        baseActivity.createTracker().onViewCreated(
                SearchSubCategoriesFragment.newInstance(SearchSubCategoriesNavigationData(
                        searchProductCategoryViewData.searchCategoryViewData,
                        Catalog.PRODUCT)),
                MainSection.SECTION_SEARCH,
                view
        )
    }

    private fun openSearchScreen() {
        // Unlike the flag-driven helpers, this always passes the view.
        componentFactory?.onViewCreated(
                PrisaRioDetailsFragment.create(), MainSection.SECTION_SEARCH, view)
    }

    companion object {
        fun create(): SearchHomeFragment {
            return SearchHomeFragment()
        }
    }
}
