/*
 * Shows search results as a Compose screen whose view model Koin builds from the JSON navigation
 * data stored in the fragment arguments, and turns the view model's navigation requests into
 * screen changes. Tapping an item starts the detail activity, a new results page goes to the
 * search navigator on the UI thread, and close goes through the activity's back dispatcher.
 * Toolbar and back handling pass to an optional search-bar handler and report false when it is
 * absent.
 */
package app.injection4

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.bridges.ViewDataMapper
import app.fragment.ToolbarActions
import app.fragment.ToolbarRefreshable
import app.fragment.ViewModelFragment
import app.fragment.getNavigationData
import app.imagemapping.ActivityIntents
import app.navigation.Navigator
import app.navigation2.MainSection
import app.navigation3.ItemDetailNavigationData
import app.search.product.QuaveDexResultsView
import app.search5.SearchBarToolbarHandler
import com.norvabex.android.common.activity.BaseActivity
import com.norvabex.android.common.view.ToolbarView
import itemlist.SearchNavigationNode
import itemlist.SearchResultsNavigationData
import itemlist.SearchResultsScreenViewModel
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import itemlist.SearchResultsNavigationDelegate
import itemlist.SearchResultsViewModelImpl

class MobileQuaveDexResultsFragment :
    ViewModelFragment<SearchResultsScreenViewModel<SearchResultsNavigationDelegate>, SearchResultsNavigationDelegate>(),
    NavigationHandler,
    SearchResultsNavigationDelegate,
    ToolbarActions,
    ToolbarRefreshable {

    /**
     * The delegate builds the view model lazily on first access, so the arguments must already
     * hold the navigation data by then; a malformed JSON string makes the decoding in
     * createParametersFromArgs throw.
     */
    override val viewModel: SearchResultsScreenViewModel<SearchResultsNavigationDelegate> by viewModel<SearchResultsViewModelImpl>(parameters = { createParametersFromArgs() })

    private var resultsDelegate: SearchBarToolbarHandler? = null

    override val hostActivity: BaseActivity?
        get() = baseActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The results view model has no search bar, so the handler stays null and onToolbarAction
        // and handleBack report false.
    }

    override fun onToolbarAction(toolbarView: ToolbarView): Boolean = resultsDelegate?.onToolbarAction(toolbarView) ?: false

    override fun showPage(navigationData: SearchResultsNavigationData) = navigateOnUiThread(navigationData)

    fun onSearchResultsShown(navigationData: SearchResultsNavigationData) {
        // Nothing to do on this screen
    }

    override fun openNavigation(navigationData: ItemDetailNavigationData) {
        // Both parts of the navigation data are converted before launching, so the detail screen
        // receives the tapped item together with the list it came from.
        val product = ViewDataMapper.toItem(navigationData.currentItem)
        val origin = ViewDataMapper.toItemList(navigationData.itemList)
        ActivityIntents.startItemDetail(hostActivity, product, origin)
    }

    override fun openDialog(navigationData: ItemDetailNavigationData) {
        // Nothing to do on this screen
    }

    override fun showSheet(navigationData: ItemDetailNavigationData) {
        // Nothing to do on this screen
    }

    override fun close() {
        hostActivity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun handleBack(): Boolean = resultsDelegate?.handleBack() ?: false

    private fun navigateOnUiThread(navigationData: SearchResultsNavigationData) {
        // Nothing happens when there is no host activity or no navigator; the posted block reads
        // view only when it runs, and that can be null if the view is gone by then.
        hostActivity?.runOnUiThread { searchNavigator?.onViewCreated(NavigationHandler.create(navigationData), MainSection.SECTION_SEARCH, view) }
    }

    @Composable
    override fun Content(viewModel: SearchResultsScreenViewModel<SearchResultsNavigationDelegate>) {
        QuaveDexResultsView(
            viewModel = viewModel,
            ignoreToolbarSpacing = arguments?.getBoolean(ARG_IGNORE_TOOLBAR_SPACING, false) ?: false,
        )
    }

    override fun setupToolbar(toolbarView: ToolbarView) {
        toolbarView.setShowLogo(false)
        // The title follows the view model's banner state rather than a fixed string.
        bindToolbarTitle(toolbarView, viewModel.bannerState)
    }

    override fun onRefresh() {
        hostActivity?.authManager?.launchAddToCartAfterLogin()
    }

    private fun createParametersFromArgs(): ParametersHolder {
        val searchResultsNavigationData = Json.decodeFromString(SearchResultsNavigationData.serializer(), getNavigationData())
        return SearchResultsScreenViewModel.toNavigationState(searchResultsNavigationData)
    }

    val searchNavigator: Navigator?
        get() = componentFactory

    private companion object {
        /**
         * Must stay equal to the key used in NavigationHandler.create, otherwise the spacing flag
         * written there is never read here.
         */
        private const val ARG_IGNORE_TOOLBAR_SPACING: String = "ignoreToolbarSpacing"
    }

}
