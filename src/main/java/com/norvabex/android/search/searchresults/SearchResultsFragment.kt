package com.norvabex.android.search.searchresults

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import android.view.View
import app.bridges.ViewDataMapper
import app.fragment.ToolbarRefreshable
import app.fragment.ViewModelFragment
import app.fragment.extraSerializedData
import app.fragment.withNavigationData
import app.imagemapping.ActivityIntents
import app.injection4.NavigationHandler
import app.navigation2.MainSection
import app.navigation2.TransitionHost
import app.navigation3.ItemDetailNavigationData
import app.search.product.QuaveDexResultsView
import com.norvabex.android.cocktail.CocktailsDetailActivity
import com.norvabex.android.common.activity.BaseActivity
import com.norvabex.android.common.view.ToolbarView
import favorite.AddToFavoriteNavigationData
import itemlist.SearchResultsNavigationData
import itemlist.SearchResultsNavigationDelegate
import itemlist.SearchResultsScreenViewModel
import itemlist.SearchResultsViewModelImpl
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel
import search.filter.ItemFiltersNavigationData
import search.viewdata.CocktailViewData

/**
 * The product search results of the mobile app: the list of the search that the navigation data
 * holds, with its filters. Home, categories, offers and the search results activity open it.
 */
class SearchResultsFragment :
    ViewModelFragment<SearchResultsScreenViewModel<SearchResultsNavigationDelegate>, SearchResultsNavigationDelegate>(),
    NavigationHandler,
    SearchResultsNavigationDelegate,
    TransitionHost,
    ToolbarRefreshable {

    /**
     * Built from the serialized navigation data argument the first time it is read.
     */
    private val searchViewModel: SearchResultsScreenViewModel<SearchResultsNavigationDelegate> by viewModel<SearchResultsViewModelImpl>(
        parameters = { SearchResultsScreenViewModel.toNavigationState(navigationData()) },
    )

    override val viewModel: SearchResultsScreenViewModel<SearchResultsNavigationDelegate> get() = searchViewModel

    override val hostActivity: BaseActivity?
        get() = baseActivity

    private fun navigationData(): SearchResultsNavigationData =
        Json.decodeFromString(SearchResultsNavigationData.serializer(), extraSerializedData)

    // The filters button of the selected list above its tabs and items, as the results fragment
    // that NavigationHandler.create makes draws them.
    @Composable
    override fun Content(viewModel: SearchResultsScreenViewModel<SearchResultsNavigationDelegate>) = QuaveDexResultsView(viewModel)

    override fun setupToolbar(toolbarView: ToolbarView) {
        toolbarView.setShowLogo(false)
        bindToolbarTitle(toolbarView, searchViewModel.bannerState)
    }

    override fun onRefresh() {
        // Does nothing when there is no host activity or it has no auth manager.
        hostActivity?.authManager?.launchAddToCartAfterLogin()
    }

    override fun openUrl(url: String) = super<NavigationHandler>.openUrl(url)

    override fun startFiltersActivity(navigationData: ItemFiltersNavigationData) =
        super<NavigationHandler>.startFiltersActivity(navigationData)

    override fun showRequestDialog(navigationData: AddToFavoriteNavigationData) =
        super<NavigationHandler>.showRequestDialog(navigationData)

    override fun startAddToFavorite(navigationData: AddToFavoriteNavigationData) =
        super<NavigationHandler>.startAddToFavorite(navigationData)

    override fun close() {
        hostActivity?.onBackPressedDispatcher?.onBackPressed()
    }

    /** A new search opens as the next page of the search section. */
    override fun showPage(navigationData: SearchResultsNavigationData) {
        transitionTo(newInstance(navigationData), view, null)
    }

    override fun transitionTo(fragment: Fragment, sharedElement: View?, toolbar: ToolbarView?) {
        componentFactory?.onViewCreated(fragment, MainSection.SECTION_SEARCH, sharedElement)
    }

    override fun openNavigation(navigationData: ItemDetailNavigationData) = openItemDetail(navigationData)

    override fun openDialog(navigationData: ItemDetailNavigationData) = openItemDetail(navigationData)

    override fun showSheet(navigationData: ItemDetailNavigationData) = openItemDetail(navigationData)

    /** Opens the product with the list around it, so the details can page through the results. */
    private fun openItemDetail(navigationData: ItemDetailNavigationData) {
        // A cocktail has its own screen, which pages through the cocktails of the list.
        if (navigationData.currentItem is CocktailViewData) {
            hostActivity?.let { ActivityIntents.start(it, CocktailsDetailActivity.newIntent(it, navigationData)) }
            return
        }
        val item = ViewDataMapper.toItem(navigationData.currentItem)
        val itemPage = ViewDataMapper.toItemList(navigationData.itemList)
        ActivityIntents.startItemDetail(hostActivity, item, itemPage)
    }

    companion object {
        fun newInstance(navigationData: SearchResultsNavigationData): Fragment =
            SearchResultsFragment().withNavigationData(navigationData, SearchResultsNavigationData.serializer())

        fun createInstance(navigationData: SearchResultsNavigationData): Fragment = newInstance(navigationData)
    }
}
