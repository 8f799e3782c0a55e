/*
 * Toolbar setup is required; the refresh hook is optional and does nothing by default.
 */
package app.fragment

import com.norvabex.android.common.view.ToolbarView

interface ToolbarRefreshable {
    fun setupToolbar(toolbarView: ToolbarView)
    fun onToolbarRefresh(toolbarView: ToolbarView, refreshListener: RefreshListener?) {}
}
