/*
 * A dialog whose content view comes from the DialogEmptyBinding inflater, handed to the shared
 * BindingDialog base.
 */
package app.ui.giftcard

import android.content.Context
import app.ui3.BindingDialog
import com.norvabex.android.databinding.DialogEmptyBinding

class DialogEmptyView(context: Context) : BindingDialog<DialogEmptyBinding>(
    context = context,
    bindingInflater = DialogEmptyBinding::inflate,
)
