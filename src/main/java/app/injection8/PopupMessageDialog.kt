/*
 * Shows a dialog whose caption, subtitle and title come from LotteryViewData, with an action
 * button and a link text that both dismiss it. Under the "KIOSK" tag, the button always shows the
 * translated close label and the link is hidden. Otherwise, the button appears only when the data
 * supplies a close label, and the link shows the translated close label. Only the button can reach
 * the listener, and never in kiosk mode.
 */
package app.injection8

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import app.di4.ResourceKey
import app.imagemapping.ProductEventHelper
import model.LotteryViewData
import app.resources4.ResourceIdsA
import app.ui.binding2.LinkButtonBinding as ViewLotteryProcessDialogBinding
import app.ui3.BindingDialog
import i18n.Translator
import kiosk.TagHolder

class PopupMessageDialog(
    context: Context,
    popupMessageViewData: LotteryViewData
) : BindingDialog<ViewLotteryProcessDialogBinding>(context, ViewLotteryProcessDialogBinding::inflate, ResourceIdsA.z2) {
    lateinit var stringSource: Translator
    private var listener: PopupListener? = null

    init {
        with(contentBinding) {
            ProductEventHelper.bindText(captionText, popupMessageViewData.caption)
            ProductEventHelper.bindText(subtitleText, popupMessageViewData.subtitle)
            ProductEventHelper.bindText(titleText, popupMessageViewData.title)

            if (TagHolder.currentTag == "KIOSK") {
                actionButton.setLabel(stringSource.translate(ResourceKey.BUTTON_CLOSE))
                linkText.isVisible = false
            } else {
                // A null closeButtonLabel hides the button, leaving the link as the only way to
                // dismiss the dialog.
                popupMessageViewData.closeButtonLabel?.let {
                    actionButton.setLabel(it)
                    actionButton.isVisible = true
                } ?: run {
                    actionButton.isVisible = false
                }
                linkText.text = stringSource.translate(ResourceKey.BUTTON_CLOSE)
            }

            actionButton.setOnClickListener { view -> onCloseClick(this@PopupMessageDialog, view) }
            linkText.setOnClickListener { view -> onDismissClick(this@PopupMessageDialog, view) }
        }
    }

    private fun onCloseClick(
        popupMessageDialog: PopupMessageDialog,
        view: View
    ) {
        // The listener is called only when one is set and the tag is not "KIOSK"; the dialog is
        // dismissed in every case.
        if (listener != null && TagHolder.currentTag != "KIOSK") {
            listener!!.onClose()
        }
        popupMessageDialog.dismiss()
    }

    private fun onDismissClick(
        popupMessageDialog: PopupMessageDialog,
        view: View
    ) {
        popupMessageDialog.dismiss()
    }

    /**
     * Passing null removes the listener, so the close button then only dismisses the dialog.
     */
    fun setListener(listener: PopupListener?) {
        this.listener = listener
    }
}
