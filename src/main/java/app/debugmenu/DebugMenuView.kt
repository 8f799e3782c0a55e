/*
 * Actions the debug menu view model asks of its screen: a confirm dialog with a callback, showing
 * a token, and opening a URL.
 */
package app.debugmenu

import com.norvabex.mobile.common.viewmodels.shared.TransitionHost

interface DebugMenuView : TransitionHost {

    fun showConfirmDialog(
        title: String,
        message: String,
        confirmLabel: String?,
        cancelLabel: String?,
        onConfirm: () -> Unit,
    )

    fun showToken(text: String)

    fun openUrl(url: String)
}
