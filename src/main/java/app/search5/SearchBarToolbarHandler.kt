/*
 * Lets toolbar back and action events close the search bar. Both events unfocus the view model
 * when it is focused and report the event as handled. Otherwise they return false and leave the
 * event to other handlers.
 */
package app.search5

import com.norvabex.android.common.view.ToolbarView
import com.norvabex.mobile.common.viewmodels.shared.TextFieldContent
import app.fragment.ToolbarActions

class SearchBarToolbarHandler(
    private val searchBarViewModel: TextFieldContent
) : ToolbarActions {

    // If search is focused, unfocus it and return true (consumed); otherwise return false
    private fun closeSearch(viewModel: TextFieldContent): Boolean {
        // The value is read directly, and setFocused(false) lets the bar's effect clear the UI
        // focus.
        if (viewModel.focusedFlow.value) {
            viewModel.setFocused(false)
            return true
        }
        return false
    }

    override fun handleBack(): Boolean {
        return closeSearch(searchBarViewModel)
    }

    override fun onToolbarAction(toolbarView: ToolbarView): Boolean {
        return closeSearch(searchBarViewModel)
    }
}
