/*
 * Shows one level of search subcategories, built from navigation data stored as JSON by
 * newInstance and decoded by the lazy viewModel. It has no search bar handler, so back presses and
 * toolbar actions are never handled here. Opening subcategories pushes another instance of this
 * same fragment with the new data, so deeper levels stack one fragment per level, while opening a
 * category pushes a search results fragment; both post to the UI thread.
 */
package search.categories

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import app.fragment.ToolbarActions
import app.fragment.ToolbarRefreshable
import app.fragment.ViewModelFragment
import app.fragment.getNavigationData
import app.fragment.withNavigationData
import app.navigation2.MainSection
import search.SearchSectionsScreenViewModel
import com.norvabex.android.common.view.ToolbarView
import com.norvabex.android.search.searchresults.SearchResultsFragment
import itemlist.SearchResultsNavigationData
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel
import search.navigation.SearchCategoryNavigator
import search.navigation.SearchSubCategoriesNavigationData

@Suppress("PublicApiImplicitType")
class SearchSubCategoriesFragment :
    ViewModelFragment<SearchSectionsScreenViewModel<SearchCategoryNavigator>, SearchCategoryNavigator>(),
    SearchCategoryNavigator,
    ToolbarRefreshable,
    ToolbarActions {

    /**
     * Decoded on first access; it needs the arguments set by newInstance, and malformed JSON makes
     * decodeFromString throw.
     */
    override val viewModel by viewModel<SearchSectionsScreenViewModel<SearchCategoryNavigator>> {
        val navigationData = Json.decodeFromString(
            SearchSubCategoriesNavigationData.serializer(),
            getNavigationData()
        )
        SearchSectionsScreenViewModel.toNavigationRoute(navigationData)
    }

    companion object {
        fun newInstance(navigationData: SearchSubCategoriesNavigationData): Fragment =
            SearchSubCategoriesFragment().withNavigationData(
                navigationData,
                SearchSubCategoriesNavigationData.serializer()
            )
    }

    override fun setupToolbar(toolbarView: ToolbarView) {
        toolbarView.setShowLogo(false)
        bindToolbarTitle(toolbarView, viewModel.stringProvider)
    }

    /**
     * Always false, so back handling is left to the caller.
     */
    override fun handleBack() = false

    override fun onToolbarAction(toolbarView: ToolbarView) = false

    @Composable
    override fun Content(viewModel: SearchSectionsScreenViewModel<SearchCategoryNavigator>) {
        renderScreen(viewModel)
    }

    override fun openCategory(navigationData: SearchResultsNavigationData) {
        baseActivity?.runOnUiThread {
            // baseActivity is read again inside the posted block, so if it has gone null by then,
            // createTracker is never called.
            baseActivity?.createTracker()?.onViewCreated(
                SearchResultsFragment.newInstance(navigationData),
                MainSection.SECTION_SEARCH,
                view
            )
        }
    }

    override fun openSubCategories(navigationData: SearchSubCategoriesNavigationData) {
        baseActivity?.runOnUiThread {
            baseActivity?.createTracker()?.onViewCreated(
                newInstance(navigationData),
                MainSection.SECTION_SEARCH,
                view
            )
        }
    }
}
