/*
 * Contract for reacting to toolbar actions and back presses, each returning a Boolean result.
 */
package app.fragment

import com.norvabex.android.common.view.ToolbarView

interface ToolbarActions {
    fun onToolbarAction(toolbarView: ToolbarView) : Boolean

    fun handleBack(): Boolean
}
