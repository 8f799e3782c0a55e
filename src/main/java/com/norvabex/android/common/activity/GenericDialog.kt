/*
 * Shows a cancelable dialog with a translated title, message and close button and a
 * language-dependent icon. It reports both the close button and cancellation to the CloseListener.
 * Everything is wired in init, which fills the content binding and the icon views before it
 * enables cancellation.
 */
package com.norvabex.android.common.activity

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.ui.binding2.RoundedButtonBinding
import i18n.Translator
import javax.inject.Inject
import app.util.LanguageIcons
import app.resources4.ColorIds
import app.ui.resources.Drawables
import app.resources4.ViewIds
import app.di4.ResourceKey
import app.ui3.BindingDialog
import viewutil.TextViewUtils

class GenericDialog(context: Context, private val listener: CloseListener) :
    BindingDialog<RoundedButtonBinding>(context, RoundedButtonBinding::inflate, Drawables.dialogIcon),
    DialogInterface.OnCancelListener {

    interface CloseListener {
        fun close()
    }

    @Inject
    lateinit var stringSource: Translator

    /**
     * Dismisses before notifying the listener. dismiss() does not fire the cancel listener, so
     * close() runs once on this path.
     */
    private fun dismissAndClose(view: View) {
        dismiss()
        listener.close()
    }

    /**
     * Reached on back press or an outside touch, both enabled at the end of init. The framework
     * dismisses the dialog itself, so only the listener is told.
     */
    override fun onCancel(dialogInterface: DialogInterface?) {
        listener.close()
    }

    init {
        TextViewUtils.setText(
            contentBinding.subtitleText,
            stringSource.translate(ResourceKey.PRODUCT_TOOLTIP_DIALOG_TITLE)
        )

        TextViewUtils.setText(
            contentBinding.titleText,
            stringSource.translate(ResourceKey.PRODUCT_TOOLTIP_DIALOG_MESSAGE)
        )

        contentBinding.subtitleText.setTextColor(
            contentBinding.root.resources.getColor(ColorIds.titleText)
        )
        val closeBtns = contentBinding.button
        closeBtns.setLabel(stringSource.translate(ResourceKey.BUTTON_CLOSE))
        contentBinding.button.visibility = View.VISIBLE

        // Searches from the topmost view instead of the content binding, because the icon and its
        // container are looked up there by ID.
        contentBinding.root.rootView.findViewById<ImageView>(ViewIds.dialogIcon).apply {

            // English gets the alternate drawable, and every other language keeps the default
            // icon.
            val iconRes = when (LanguageIcons.isEnglish(stringSource)) {
                true -> Drawables.dialogIconAlternate
                false -> Drawables.dialogIcon
            }
            setImageResource(iconRes)
            background.setTint(contentBinding.root.resources.getColor(ColorIds.iconTint))
            setPadding(12, 12, 12, 12)
        }

        contentBinding.root.rootView.findViewById<FrameLayout>(ViewIds.dialogIconContainer).apply {
            setBackgroundResource(Drawables.dialogIconBackground)
        }
        contentBinding.button.setOnClickListener { view -> dismissAndClose(view) }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setOnCancelListener(this)
    }

}
