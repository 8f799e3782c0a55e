/*
 * Shows a FormState as a drop-down. The form_drop_down_view layout is inflated into this view when
 * it is built, and bind hands the state to that layout's data binding as its view model.
 */
package com.norvabex.android.shippingaddress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.ui.binding2.SpinnerBinding
import app.fields.FormState
import app.resources4.ResourceIds
import com.norvabex.android.R

class SelectFormFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FormFieldView<FormState>(context, attrs, defStyleAttr) {
  /**
   * attachToRoot is true, so the inflated layout becomes a child of this LinearLayout and the
   * binding exists before bind can be called.
   */
  private val binding: SpinnerBinding =
    DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.form_drop_down_view, this, true)

  override fun bind(formFieldViewModel: FormState) {
    binding.setViewModel(formFieldViewModel)
  }
}
