/*
 * Shows the root cocktail categories as a Compose screen and acts as the navigator its view model
 * calls back into. The view model comes from Koin under the "cocktailCategories" qualifier. When
 * it asks to open results or subcategories, the fragment moves to the UI thread and hands a new
 * fragment to componentFactory for the search section. Back and toolbar actions go to a
 * SearchBarToolbarHandler built in onCreate; before then both report false.
 */
package search.categories

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.fragment.RefreshListener
import app.fragment.ToolbarActions
import app.fragment.ToolbarRefreshable
import app.fragment.ViewModelFragment
import app.navigation2.MainSection
import com.norvabex.android.common.view.ToolbarView
import com.norvabex.android.search.searchresults.SearchResultsFragment
import itemlist.SearchResultsNavigationData
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import search.SearchViewModelBase
import search.navigation.SearchNavigator
import search.navigation.SearchSubCategoriesNavigationData
import app.search.ui.CocktailCategoriesView
import app.search5.SearchBarToolbarHandler

class CocktailRootCategoriesFragment : ViewModelFragment<SearchViewModelBase<SearchNavigator>, SearchNavigator>(), SearchNavigator,
    ToolbarRefreshable, ToolbarActions {

    companion object Factory {
        fun create() = CocktailRootCategoriesFragment()
    }

    /**
     * Resolved lazily on first access, which happens in onCreate, and scoped to this fragment by
     * Koin.
     */
    override val viewModel: SearchViewModelBase<SearchNavigator> by viewModel(
        qualifier = named("cocktailCategories"),
        parameters = { createCategoryArgs() },
    )

    private fun createCategoryArgs(): ParametersHolder {
        // An empty holder, so the view model definition receives no arguments.
        return ParametersHolder()
    }

    private var presenter: SearchBarToolbarHandler? = null

    private fun openCategoryResults(data: SearchSubCategoriesNavigationData) {
        // If componentFactory is null the navigation request is skipped; the fragment's current
        // view, possibly null, is passed along.
        val factory = componentFactory
        factory?.onViewCreated(
            SearchSubCategoriesFragment.newInstance(data),
            MainSection.SECTION_SEARCH,
            view
        )
    }

    private fun openSearchResults(data: SearchResultsNavigationData) {
        val factory = componentFactory
        factory?.onViewCreated(SearchResultsFragment.newInstance(data), MainSection.SECTION_SEARCH, view)
    }

    @Composable
    override fun Content(viewModel: SearchViewModelBase<SearchNavigator>) {
        CocktailCategoriesView(viewModel)
    }

    override fun onToolbarRefresh(
        view: ToolbarView,
        listener: RefreshListener?
    ) {
        super.onToolbarRefresh(view, listener)
    }

    /**
     * Returns false while no presenter exists, meaning this fragment did not consume the back
     * press.
     */
    override fun handleBack(): Boolean = presenter?.handleBack() ?: false

    override fun openCategory(navigationData: SearchResultsNavigationData) {
        // Navigation is posted to the UI thread; when the fragment has no activity the request is
        // dropped.
        baseActivity?.runOnUiThread { openSearchResults(navigationData) }
    }

    override fun openSubCategories(navigationData: SearchSubCategoriesNavigationData) {
        baseActivity?.runOnUiThread { openCategoryResults(navigationData) }
    }

    override fun onToolbarAction(toolbarView: ToolbarView): Boolean {
        return presenter?.onToolbarAction(toolbarView) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built after super.onCreate, and reading viewModel here creates it, so the search bar
        // handed to the handler belongs to this fragment's view model.
        presenter = SearchBarToolbarHandler(viewModel.keywordSearch.searchBar)
    }

    override fun setupToolbar(toolbarView: ToolbarView) {
        // The logo is hidden so the title bound from the view model's toolbar state is shown
        // instead.
        toolbarView.setShowLogo(false)
        bindToolbarTitle(toolbarView, viewModel.toolbar)
    }

}
