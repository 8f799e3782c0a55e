/*
 * Abstract view model a debug menu screen binds to: an ordered list of sections plus a toolbar.
 */
package app.debugmenu

import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase

abstract class DebugMenuViewModel : NavigableViewModel<DebugMenuView>() {
    abstract val items: List<DebugMenuItem>
    abstract val toolbar: ToolbarViewModelBase
}
