/*
 * Hosts the PrisaRio details screen as a fragment. A Koin-provided HeaderViewModel is exposed as
 * the base class's viewModel and rendered by PrisaRioDetailsView. As the Navigator, a navigate
 * call switches to the UI thread and hands a new search results fragment, with the search section,
 * to the activity's tracker. The toolbar hides the logo and binds its title to the view model's
 * toolbar state.
 */
package prisaRio

import app.catalog.tabs.HeaderViewModel
import app.catalog.tabs.Navigator
import app.fragment.RefreshListener
import app.fragment.ToolbarActions
import app.fragment.ToolbarRefreshable
import app.fragment.ViewModelFragment
import app.navigation2.MainSection
import androidx.compose.runtime.Composable
import com.norvabex.android.common.view.ToolbarView
import com.norvabex.android.search.searchresults.SearchResultsFragment
import itemlist.SearchResultsNavigationData
import org.koin.androidx.viewmodel.ext.android.viewModel

class PrisaRioDetailsFragment :
    ViewModelFragment<HeaderViewModel, Navigator>(),
    Navigator,
    ToolbarRefreshable,
    ToolbarActions {

    /**
     * Koin's viewModel() delegate resolves lazily, so the instance is created on the first read of
     * viewModel.
     */
    private val headerViewModel: HeaderViewModel by viewModel()

    @Composable
    override fun Content(viewModel: HeaderViewModel) {
        PrisaRioDetailsView(viewModel)
    }

    override fun onToolbarRefresh(view: ToolbarView, refreshListener: RefreshListener?) {
        // The qualified super call picks ToolbarRefreshable's implementation over any other
        // supertype's.
        super<ToolbarRefreshable>.onToolbarRefresh(view, refreshListener)
    }

    override fun navigate(navigationData: SearchResultsNavigationData) {
        // When baseActivity is null, the navigation request is dropped without error.
        val activity = baseActivity ?: return
        // runOnUiThread runs the block at once when already on the main thread, and otherwise
        // posts it.
        activity.runOnUiThread { showSearchResults(navigationData) }
    }

    override fun setupToolbar(toolbarView: ToolbarView) {
        toolbarView.setShowLogo(false)
        bindToolbarTitle(toolbarView, viewModel.toolbarState)
    }

    override val viewModel: HeaderViewModel get() {
        return headerViewModel
    }

    override fun handleBack(): Boolean {
        return false
    }

    override fun onToolbarAction(toolbarView: ToolbarView): Boolean {
        return false
    }

    private fun showSearchResults(navigationData: SearchResultsNavigationData) {
        // baseActivity is read again because a posted block may run after the reference has become
        // null.
        val baseActivity = baseActivity ?: return
        baseActivity.createTracker()?.onViewCreated(
            SearchResultsFragment.newInstance(navigationData),
            MainSection.SECTION_SEARCH,
            view
        )
    }

    companion object {

        fun create(): PrisaRioDetailsFragment {
            return PrisaRioDetailsFragment()
        }
    }
}
