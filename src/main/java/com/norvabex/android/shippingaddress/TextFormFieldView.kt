/*
 * Shows a TextFormField as a label plus an editable input from edit_text_form_view. bind gives the
 * field to the layout's query variable, and getLabel and getValue return the resultText and
 * searchInput views so callers can reach them directly.
 */
package com.norvabex.android.shippingaddress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.ui.binding2.SearchBinding
import app.fields.TextFormField
import app.resources4.ResourceIds
import com.norvabex.android.R

class TextFormFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FormFieldView<TextFormField>(context, attrs, defStyleAttr) {
  private val binding: SearchBinding =
    DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.edit_text_form_view, this, true)

  fun getLabel(): TextView {
    return binding.resultText
  }

  fun getValue(): EditText {
    return binding.searchInput
  }

  override fun bind(formFieldViewModel: TextFormField) {
    binding.setQuery(formFieldViewModel)
  }
}
