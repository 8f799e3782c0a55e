/*
 * Shows a dialog with a scan-again button and an underlined cancel text, both labelled through the
 * translator, and forwards each tap to the ResultListener given at construction.
 */
package app.account.injection

import android.content.Context
import android.view.View
import app.di4.ResourceKey
import app.resources4.ResourceIdsA
import app.ui.binding2.ViewInspireCardMismatchDialogBinding
import app.ui3.BindingDialog
import i18n.Translator

class CardMismatchDialog(context: Context, private val listener: ResultListener) :
        BindingDialog<ViewInspireCardMismatchDialogBinding>(
                context,
                ViewInspireCardMismatchDialogBinding::inflate,
                ResourceIdsA.dialog_theme
        ) {

    lateinit var stringSource: Translator

    interface ResultListener {
        fun onScanAgain()
        fun onCancel()
    }

    init {
        contentBinding.underlinedText.text = stringSource.translate(ResourceKey.CANCEL)
        contentBinding.actionButton
                .setLabel(stringSource.translate(ResourceKey.SCAN_INSPIRE_CARD_AGAIN))
        contentBinding.underlinedText.setOnClickListener(this::onCancelClicked)
        contentBinding.actionButton.setOnClickListener(this::onScanAgainClicked)
    }

    /**
     * Does not dismiss the dialog itself; closing it after cancel is left to the listener.
     */
    fun onCancelClicked(view: View) {
        listener.onCancel()
    }

    /**
     * Dismisses before notifying, so the dialog is already closing when onScanAgain runs.
     */
    fun onScanAgainClicked(view: View) {
        dismiss()
        listener.onScanAgain()
    }
}
