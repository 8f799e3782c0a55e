/*
 * A LinearLayout base for form field views, typed by the FormField subtype VM that a subclass
 * receives in bind and shows.
 */
package com.norvabex.android.shippingaddress

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.fields.FormField

abstract class FormFieldView<VM : FormField> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
  abstract fun bind(formFieldViewModel: VM)
}
