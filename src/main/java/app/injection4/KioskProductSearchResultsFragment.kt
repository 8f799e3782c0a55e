/*
 * Shows kiosk product search results in a fragment whose view model is built from serialized
 * navigation data and whose content is drawn by KioskProductSearchResultsView. Choosing an item
 * starts the item-detail activity with that item and its list. The toolbar hides its logo, and
 * refresh and the page, dialog and sheet callbacks do nothing.
 */
package app.injection4

import androidx.compose.runtime.Composable
import app.fragment.ToolbarRefreshable
import app.fragment.ViewModelFragment
import app.fragment.getNavigationData
import app.kiosk.search.ListViewModel
import app.bridges.ViewDataMapper
import app.imagemapping.ActivityIntents
import app.navigation3.ItemDetailNavigationData
import com.norvabex.android.common.activity.BaseActivity
import com.norvabex.android.common.view.ToolbarView
import itemlist.SearchNavigationNode
import itemlist.SearchResultsNavigationData
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment displaying product search results.
 */
class KioskProductSearchResultsFragment :
    ViewModelFragment<ListViewModel, SearchNavigationNode>(),
    SearchNavigationNode,
    NavigationHandler,
    ToolbarRefreshable {
    /**
     * The view model is created lazily through Koin on first access: the JSON string from
     * getNavigationData is decoded into SearchResultsNavigationData and passed to
     * ListViewModel.toUiState. A string that does not match that serializer throws at that point.
     */
    override val viewModel: ListViewModel by viewModel {
        ListViewModel.toUiState(Json.decodeFromString(SearchResultsNavigationData.serializer(), getNavigationData()))
    }

    @Composable
    override fun Content(viewModel: ListViewModel) {
        // Missing arguments and a missing key both give false, so toolbar spacing is kept by
        // default.
        val ignore = arguments?.getBoolean("ignoreToolbarSpacing", false) ?: false
        KioskProductSearchResultsView(viewModel, ignore)
    }

    override fun setupToolbar(toolbarView: ToolbarView) {
        toolbarView.apply {
            setShowLogo(false)
        }
    }

    override fun onRefresh() {
    }

    /**
     * Both the current item and the whole item list are mapped before the activity starts. The
     * activity is passed hostActivity, which can be null.
     */
    override fun openNavigation(navigationData: ItemDetailNavigationData) {
        val item = ViewDataMapper.toItem(navigationData.currentItem)
        val itemPage = ViewDataMapper.toItemList(navigationData.itemList)
        ActivityIntents.startItemDetail(hostActivity, item, itemPage)
    }

    override val hostActivity: BaseActivity?
        get() = baseActivity

    /**
     * Closing goes through the host's back dispatcher, so nothing happens while no activity is
     * attached.
     */
    override fun close() {
        hostActivity?.onBackPressedDispatcher?.onBackPressed()
    }

    fun onDataChanged(item: SearchResultsNavigationData) {
        // do nothing
    }

    override fun showPage(item: SearchResultsNavigationData) {
        // do nothing
    }

    override fun openDialog(item: ItemDetailNavigationData) {
        // do nothing
    }

    override fun showSheet(item: ItemDetailNavigationData) {
        // do nothing
    }
}
