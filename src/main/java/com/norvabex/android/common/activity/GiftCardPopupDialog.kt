/*
 * Shows a cancellable gift-card dialog filled from GiftCardDialogContent and picks which sections
 * appear from the notice type. Closing by the action button and closing by cancelling (back press
 * or a touch outside) both end in the listener's close, so the caller learns of each way out.
 */
package com.norvabex.android.common.activity

import android.content.Context
import android.content.DialogInterface
import viewutil.TextViewUtils as Text
import app.model4.GiftCardDialogContent
import app.model4.NoticeType
import app.ui.binding.ImageResolverHolder
import app.ui3.BindingDialog
import com.norvabex.android.databinding.ViewGiftCardDialogBinding
import ui.visibility.setViewHidden

/**
 * The top icon id is null when ImageResolverHolder has no instance, and BindingDialog then gets no
 * top icon.
 */
class GiftCardPopupDialog(context: Context, giftCardPopupViewData: GiftCardDialogContent, private val listener: GiftCardPopupListener) : BindingDialog<ViewGiftCardDialogBinding>(context, GiftCardDialogInflater, ImageResolverHolder.instance?.getResourceId(giftCardPopupViewData.getTopIcon())), DialogInterface.OnCancelListener {

    /**
     * Reading this property has side effects: it dismisses the dialog and then calls close. The
     * button listener reads it only for that effect.
     */
    private val dismissAndClose: Unit
        private get() {
            dismiss()
            listener.close()
        }

    override fun onCancel(dialogInterface: DialogInterface) {
        listener.close()
    }

    interface GiftCardPopupListener {
        fun close()
    }

    init {
        Text.setText(contentBinding.titleText, giftCardPopupViewData.getTitle())
        Text.setText(contentBinding.footnoteText, giftCardPopupViewData.getWarningTitle())
        Text.setText(contentBinding.valueText, giftCardPopupViewData.getHelpTitle())
        Text.setText(contentBinding.findPinText, giftCardPopupViewData.getFindPinText())
        Text.setText(contentBinding.captionText, giftCardPopupViewData.getWarningText())
        Text.setText(contentBinding.labelText, giftCardPopupViewData.getHelpText())
        // Icons are set only when a resolver exists and resolves an id; otherwise the images stay
        // as inflated.
        ImageResolverHolder.instance?.let { imageResolver ->
            imageResolver.getResourceId(giftCardPopupViewData.getWarningIcon())?.let { imageResId -> contentBinding.badgeImage.setImageResource(imageResId) }
            imageResolver.getResourceId(giftCardPopupViewData.getHelpIcon())?.let { imageResId -> contentBinding.iconImage.setImageResource(imageResId) }
        }
        // A warning notice hides the find-PIN text. Any other type keeps that text and hides the
        // warning and help sections instead.
        if (giftCardPopupViewData.type() == NoticeType.GIFT_CARD_WARNING) {
            contentBinding.findPinText.setViewHidden(true)
        } else {
            contentBinding.warningSection.setViewHidden(true)
            contentBinding.helpSection.setViewHidden(true)
        }
        contentBinding.actionButton.setLabel(giftCardPopupViewData.getButtonText())
        contentBinding.actionButton.setOnClickListener { dismissAndClose }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setOnCancelListener(this)
    }
}
