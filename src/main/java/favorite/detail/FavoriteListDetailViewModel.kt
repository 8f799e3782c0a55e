package favorite.detail

import app.favorite.share.RevokeFavoriteListDialogNavigationData
import app.favorite.share.ShareFavoriteListDialogNavigationData
import com.norvabex.mobile.common.viewmodels.shared.DialogViewModelBase
import com.norvabex.mobile.common.viewmodels.shared.ErrorMessageViewModel
import com.norvabex.mobile.common.viewmodels.shared.MessageListener
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import com.norvabex.mobile.common.viewmodels.shared.TopBarModel
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.parametersOf
import search.filter.FilterOptionsViewModel

/**
 * The own favourite list screen (the lists screen's list fragment, FavoriteListDetailActivity):
 * toolbar, offline banner, filter bar, the list's tabs, the share onboarding and the error shown
 * under the list. Its share and revoke dialogs report failures back through showMessage.
 */
abstract class FavoriteListDetailViewModel : NavigableViewModel<FavoriteListDetailNavigator>(), MessageListener {
    abstract val stateHolder: TopBarModel
    abstract val toolbarViewModel: ToolbarViewModelBase
    abstract val filterBar: FilterOptionsViewModel
    abstract val items: List<FavoriteDetailViewModel>

    /** The share onboarding shown over the toolbar, null once dismissed. */
    abstract val sheetState: StateFlow<DialogViewModelBase?>

    /** Null while there is no error to show. */
    abstract val dialogState: StateFlow<ErrorMessageViewModel?>

    /** Deletes the list, once the user confirms it in the edit dialog. */
    abstract val deleteAction: () -> Unit

    /** What the share sheet hands back: share the list, or revoke its sharing. */
    abstract val onListSelected: (ShareFavoriteListDialogNavigationData) -> Unit
    abstract val onCardSelected: (RevokeFavoriteListDialogNavigationData) -> Unit

    companion object {
        fun parameters(navigationData: FavoriteListDetailResultsNavigationData) = parametersOf(navigationData)
    }
}
