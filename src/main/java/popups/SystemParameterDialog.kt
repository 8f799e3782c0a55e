package popups

import android.content.Context
import androidx.core.view.isVisible
import app.ui.binding2.RoundedButtonItemBinding
import app.ui3.BindingDialog
import viewutil.TextViewUtils

/**
 * A notice from the app settings: title, subtitle, an optional description and one button. The
 * button reports the notice through onClose and closes the dialog; with no button label the
 * button is hidden and back press closes it without reporting.
 */
class SystemParameterDialog(
    context: Context,
    title: String,
    subtitle: String,
    description: String?,
    buttonLabel: String?,
    private val onClose: () -> Unit
) : BindingDialog<RoundedButtonItemBinding>(context, RoundedButtonItemBinding::inflate) {

    init {
        with(contentBinding) {
            TextViewUtils.setText(captionText, title)
            TextViewUtils.setText(subtitleText, subtitle)
            TextViewUtils.setText(titleText, description)
            actionButton.isVisible = !buttonLabel.isNullOrEmpty()
            buttonLabel?.let { actionButton.setLabel(it) }
            actionButton.setOnClickListener {
                onClose()
                dismiss()
            }
        }
    }
}
