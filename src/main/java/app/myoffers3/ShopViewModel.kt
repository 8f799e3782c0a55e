package app.myoffers3

import com.norvabex.mobile.common.viewmodels.shared.DialogViewModelBase
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import kotlinx.coroutines.flow.StateFlow

/**
 * Shop screen ViewModel.
 * - Main content is delivered through [contentState].
 * - Overlay dialog is delivered through [overlayState].
 * - Toolbar is delivered separately through [toolbarState].
 */
abstract class ShopViewModel : NavigableViewModel<ShopView>() {

    /**
     * Each value is one of Content, Empty or NotInspireConnected.
     */
    abstract val contentState: StateFlow<ShopContent>
    /**
     * Exposed as a plain value, unlike contentState and overlayState.
     */
    abstract val toolbarState: ToolbarViewModelBase

    /**
     * Transient dialog shown above the content, if any.
     */
    abstract val overlayState: StateFlow<DialogViewModelBase?>
}
