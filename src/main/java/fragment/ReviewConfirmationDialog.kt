/*
 * Fills a one-button dialog with the product name, message, title and button text from the popup
 * data. It calls the close listener when the dialog ends by the button, back press or outside
 * touch.
 */
package fragment

import android.content.Context
import android.content.DialogInterface
import app.ui.binding2.InflatableButtonBinding
import i18n.Translator
import javax.inject.Inject
import app.model4.ReviewPopupViewData
import app.ui3.BindingDialog

/**
 * Confirmation popup shown for a review.
 */
internal class ReviewConfirmationDialog(
    context: Context,
    reviewConfirmationPopupViewData: ReviewPopupViewData,
    private val listener: CloseListener
) : BindingDialog<InflatableButtonBinding>(
    context = context,
    bindingInflater = InflatableButtonBinding::inflate
), DialogInterface.OnCancelListener {

    @Inject
    lateinit var dialogHelper: Translator

    init {
        contentBinding.captionText.setText(reviewConfirmationPopupViewData.productName)
        contentBinding.subtitleText.setText(reviewConfirmationPopupViewData.message)
        contentBinding.titleText.setText(reviewConfirmationPopupViewData.title)
        contentBinding.confirmButton.setText(reviewConfirmationPopupViewData.closeButtonText)
        // dismiss() does not fire the cancel listener, so listener.close runs exactly once on this
        // path.
        contentBinding.confirmButton.setOnClickListener {
            dismiss()
            listener.close()
        }

        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setOnCancelListener(this)
    }

    /**
     * Runs only on cancellation, meaning back press or touch outside, and reports it as a close
     * the same way the button does.
     */
    override fun onCancel(dialogInterface: DialogInterface?) {
        listener.close()
    }

    /**
     * The listener responsible for receiving callbacks used to handle the dismissal.
     */
    interface CloseListener {

        /**
         * Called when the dialog is closed.
         */
        fun close()
    }
}
