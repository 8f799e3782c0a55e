/*
 * Declares what a favorite-lists screen model must provide: routing through FavoriteListRouter,
 * product data loading, message listening and dismissal. The view reads the header, bottom bar and
 * the dialog, event, state, loading and error flows. moveItem and getListTapAction are the user
 * actions a subclass implements.
 */
package evvenex

import app.product3.ProductDataLoader
import com.norvabex.mobile.common.viewmodels.shared.DialogViewModelBase
import com.norvabex.mobile.common.viewmodels.shared.DismissibleViewModel
import com.norvabex.mobile.common.viewmodels.shared.MessageListener
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import com.norvabex.mobile.common.viewmodels.shared.PilotErrorViewModel
import com.norvabex.mobile.common.viewmodels.shared.TopBarModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import kotlinx.coroutines.flow.StateFlow

abstract class EvveNexViewModel :
    NavigableViewModel<FavoriteListRouter>(),
    ProductDataLoader,
    MessageListener,
    DismissibleViewModel {
    abstract val header: TopBarModel
    abstract val bottomBar: ToolbarViewModelBase
    abstract val events: StateFlow<DialogViewModelBase?>
    abstract val dialog: StateFlow<DialogViewModelBase?>
    abstract val state: StateFlow<FavoriteListState>
    abstract val loadingState: StateFlow<Boolean>
    /** The error message shown over the lists, null when there is none. */
    abstract val errorState: StateFlow<PilotErrorViewModel?>
    abstract fun moveItem(fromIndex: Int, toIndex: Int)
    /**
     * The returned function has the same type as FavoriteListContent.tapAction, so it can be
     * stored on a row and run later when the list is tapped.
     */
    abstract fun getListTapAction(listId: String): () -> Unit
}
