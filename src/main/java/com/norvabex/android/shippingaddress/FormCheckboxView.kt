package com.norvabex.android.shippingaddress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.fields.FieldState
import app.ui.binding2.CheckBoxBinding
import com.norvabex.android.R

/**
 * Shows a FieldState's checkbox through the checkbox layout, which is attached as a child of this view.
 */
class FormCheckboxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FormFieldView<FieldState>(context, attrs, defStyleAttr) {
  private val binding: CheckBoxBinding =
    DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.form_checkbox_view, this, true)

  override fun bind(formFieldViewModel: FieldState) {
    binding.setViewModel(formFieldViewModel)
  }
}
