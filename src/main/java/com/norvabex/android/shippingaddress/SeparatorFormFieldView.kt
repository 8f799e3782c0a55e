/*
 * A field view that draws only a divider from form_separator_view. It accepts any FormField in
 * bind but reads none of its data, and its divider margins can be changed after creation.
 */
package com.norvabex.android.shippingaddress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.ui.binding2.SingleViewBinding
import com.dralanor.coffeeshop.extensions.setMargins
import app.fields.FormField
import app.resources4.ResourceIds
import com.norvabex.android.R

class SeparatorFormFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FormFieldView<FormField>(context, attrs, defStyleAttr) {
  private val binding: SingleViewBinding =
    DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.form_separator_view, this, true)

  /**
   * Left empty: the separator has no field data to show, so binding it does nothing.
   */
  override fun bind(formFieldViewModel: FormField) {
  }

  /**
   * Passes the four values on to the divider view through the setMargins extension.
   */
  fun setSeparatorMargins(start: Int, top: Int, bottom: Int, end: Int) {
    binding.dividerView.setMargins(start, end, top, bottom)
  }
}
