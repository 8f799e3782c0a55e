package popups

import android.content.Context
import androidx.core.view.isVisible
import app.ui.binding2.RoundedButtonItemBinding
import app.ui3.BindingDialog
import com.dralanor.coffeeshop.util.IntentUtil
import viewutil.TextViewUtils

/**
 * A notice from the app settings: title, subtitle and one button. The notices hand in their
 * setting's url and its label (description() and buttonLabel() of OnboardingCoordinator's
 * NoticeData): the button bears the label, reports the notice through onClose, closes the dialog
 * and opens the url. With no button label the button is hidden and back press closes it without
 * reporting.
 */
class SystemParameterDialog(
    context: Context,
    title: String,
    subtitle: String,
    url: String?,
    buttonLabel: String?,
    private val onClose: () -> Unit
) : BindingDialog<RoundedButtonItemBinding>(context, RoundedButtonItemBinding::inflate) {

    init {
        with(contentBinding) {
            TextViewUtils.setText(captionText, title)
            TextViewUtils.setText(subtitleText, subtitle)
            TextViewUtils.setText(titleText, null)
            actionButton.isVisible = !buttonLabel.isNullOrEmpty()
            buttonLabel?.let { actionButton.setLabel(it) }
            actionButton.setOnClickListener {
                dismiss()
                onClose()
                if (!url.isNullOrEmpty()) IntentUtil.sendBrowserIntent(context, url)
            }
        }
    }
}
