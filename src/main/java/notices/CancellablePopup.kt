package notices

import android.content.Context
import app.model4.NoticeData
import app.ui.binding2.RoundedButtonItemBinding
import app.ui3.BindingDialog
import viewutil.TextViewUtils

/**
 * A cart or pre-order notice that must be confirmed. When it may be cancelled, a cancel choice
 * under the button, back press and outside touches report cancel(); otherwise only the button
 * closes it.
 */
class CancellablePopup(
    context: Context,
    notice: NoticeData,
    isCancellable: Boolean,
    private val listener: CancellablePopupListener
) : BindingDialog<RoundedButtonItemBinding>(context, RoundedButtonItemBinding::inflate) {

    interface CancellablePopupListener {
        fun onConfirm()
        fun cancel()
    }

    init {
        with(contentBinding) {
            TextViewUtils.setText(captionText, notice.title())
            TextViewUtils.setText(subtitleText, notice.subtitle())
            notice.buttonLabel()?.let { actionButton.setLabel(it) }
            actionButton.setOnClickListener {
                listener.onConfirm()
                dismiss()
            }
            // The cancel choice shows only for a cancellable notice.
            TextViewUtils.setText(titleText, if (isCancellable) context.getString(android.R.string.cancel) else null)
            titleText.setOnClickListener { cancel() }
        }
        setCancelable(isCancellable)
        setCanceledOnTouchOutside(isCancellable)
        setOnCancelListener { listener.cancel() }
    }
}
