/*
 * Shows a modal yes/no question that can be closed neither by back nor by an outside touch, so the
 * user must press one of its two buttons. Each button dismisses the dialog and then calls the
 * matching listener method. The title argument fills subtitleView and the text argument fills
 * titleView. The binding's positiveButton carries the "No" label, while the "Yes" button is looked
 * up by id.
 */
package app.injection8

import android.content.Context
import android.view.View
import app.di4.ResourceKey
import app.resources4.ResourceIdBlockA
import app.ui.binding2.DualButtonBinding as ViewYesNoDialogBinding
import app.ui3.BindingDialog
import com.norvabex.android.common.view.RoundedButtonView
import i18n.Translator

class YesNoDialog(
    context: Context,
    title: String,
    text: String,
    topImageResource: Int,
    listener: YesNoListener
) : BindingDialog<ViewYesNoDialogBinding>(context, ViewYesNoDialogBinding::inflate, topImageResource) {
    lateinit var stringSource: Translator
    private val listener: YesNoListener
    /**
     * Found by id ResourceIdBlockA.O9 under the content root on first use, rather than through a
     * binding field.
     */
    private val yesButton by lazy {
        this.contentBinding.root.findViewById<RoundedButtonView>(ResourceIdBlockA.O9)
    }

    interface YesNoListener {
        fun onYes()
        fun onNo()
    }

    init {
        this.listener = listener
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        this.contentBinding.subtitleView.text = title
        this.contentBinding.titleView.text = text
        this.contentBinding.positiveButton.setLabel(stringSource.translate(ResourceKey.COMMON_NO))
        this.contentBinding.positiveButton.setOnClickListener { view -> onNoClick(this, view) }
        yesButton.setLabel(stringSource.translate(ResourceKey.COMMON_YES))
        yesButton.setOnClickListener { view -> onYesClick(this, view) }
    }

    private fun onNoClick(
        yesNoDialog: YesNoDialog,
        view: View
    ) {
        // The dialog is dismissed before the listener runs, so the listener never sees it still
        // showing.
        yesNoDialog.dismiss()
        yesNoDialog.listener.onNo()
    }

    private fun onYesClick(
        yesNoDialog: YesNoDialog,
        view: View
    ) {
        yesNoDialog.dismiss()
        yesNoDialog.listener.onYes()
    }
}
