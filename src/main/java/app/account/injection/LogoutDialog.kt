/*
 * Asks the user to confirm logging out: the translated action button calls LogoutListener.onLogout
 * and then closes the dialog, while the link text only closes it.
 */
package app.account.injection

import android.content.Context
import android.view.View
import app.di4.ResourceKey
import app.resources4.ResourceIdsA
import app.ui.binding2.UnderlinedButtonBinding
import app.ui3.BindingDialog
import i18n.Translator

class LogoutDialog(
    context: Context,
    private val logoutDialogListener: LogoutListener
) : BindingDialog<UnderlinedButtonBinding>(
    context,
    UnderlinedButtonBinding::inflate,
    ResourceIdsA.dialog_theme
) {
    lateinit var stringSource: Translator

    init {
        contentBinding.actionButton.setLabel(stringSource.translate(ResourceKey.PROFILE_LOGOUT_CONFIRM_LOG_OUT))
        bindButtons()
    }

    interface LogoutListener {
        fun onLogout()
    }

    private fun bindButtons() {
        contentBinding.actionButton.setOnClickListener { view: View -> onConfirmClicked(view) }
        contentBinding.linkText.setOnClickListener { view: View -> onCancelClicked(view) }
    }

    /**
     * Notifies before dismissing, so onLogout runs while the dialog is still showing.
     */
    private fun onConfirmClicked(view: View) {
        logoutDialogListener.onLogout()
        dismiss()
    }

    /**
     * Cancel never reaches the listener; the dialog just closes.
     */
    private fun onCancelClicked(view: View) {
        dismiss()
    }
}
