/*
 * Shows the root recipe categories screen from a Koin view model picked by a named qualifier, with
 * no navigation data. As in the product screen, onCreate wraps the view model's keyword search bar
 * in a toolbar handler that receives back presses and toolbar actions. Opening a category or its
 * subcategories posts to the UI thread and passes a results or subcategories fragment to
 * componentFactory in the search section.
 */
package search.categories

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.fragment.ToolbarActions
import app.fragment.ToolbarRefreshable
import app.fragment.ViewModelFragment
import app.navigation2.MainSection
import app.recipe.categories.RecipeCategoriesView
import search.SearchViewModelBase
import app.search5.SearchBarToolbarHandler
import com.norvabex.android.common.view.ToolbarView
import com.norvabex.android.search.searchresults.SearchResultsFragment
import itemlist.SearchResultsNavigationData
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import search.navigation.SearchNavigator
import search.navigation.SearchSubCategoriesNavigationData

class RecipeRootCategoriesFragment :
    ViewModelFragment<SearchViewModelBase<SearchNavigator>, SearchNavigator>(),
    SearchNavigator,
    ToolbarRefreshable,
    ToolbarActions {
    private var searchBarToolbarHandler: SearchBarToolbarHandler? = null

    /**
     * The "recipeCategories" name must match a Koin definition, or resolution fails on the first
     * access; the empty ParametersHolder passes no arguments to it.
     */
    override val viewModel by viewModel<SearchViewModelBase<SearchNavigator>>(
        qualifier = named("recipeCategories"),
        parameters = { ParametersHolder() }
    )

    companion object {

        // Takes no arguments, since the view model needs no navigation data.
        fun newInstance(): RecipeRootCategoriesFragment {
            return RecipeRootCategoriesFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Accessing viewModel in the next step creates it here.
        super.onCreate(savedInstanceState)

        // Init searchbar toolbar handler
        searchBarToolbarHandler = SearchBarToolbarHandler(viewModel.keywordSearch.searchBar)

    }

    override fun setupToolbar(toolbarView: ToolbarView) {
        toolbarView.setShowLogo(false)
        bindToolbarTitle(toolbarView, viewModel.toolbar)
    }

    override fun handleBack() = searchBarToolbarHandler?.handleBack() ?: false

    /**
     * Dropped silently if either baseActivity or componentFactory is null when called or when the
     * block runs.
     */
    override fun openCategory(navigationData: SearchResultsNavigationData) {
        baseActivity?.runOnUiThread {
            componentFactory?.onViewCreated(
                SearchResultsFragment.newInstance(navigationData),
                MainSection.SECTION_SEARCH, view)
        }
    }

    override fun openSubCategories(navigationData: SearchSubCategoriesNavigationData) {
        baseActivity?.runOnUiThread {
            componentFactory?.onViewCreated(
                SearchSubCategoriesFragment.newInstance(navigationData),
                MainSection.SECTION_SEARCH, view)
        }
    }

    /**
     * Returns false when no handler exists or the handler does not handle the action.
     */
    override fun onToolbarAction(toolbarView: ToolbarView) =
        searchBarToolbarHandler?.onToolbarAction(toolbarView) ?: false

    @Composable
    override fun Content(viewModel: SearchViewModelBase<SearchNavigator>) {
        RecipeCategoriesView(viewModel)
    }
}
