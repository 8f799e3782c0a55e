/*
 * Creates the form field view that matches a FormField's type and binds the field to it before
 * returning it. Text, drop-down, separator and checkbox fields each get their own view class.
 */
package app.imagemapping

import android.content.Context
import app.fields.FieldType
import app.fields.FormField
import com.norvabex.android.shippingaddress.FormCheckboxView
import com.norvabex.android.shippingaddress.FormFieldView
import com.norvabex.android.shippingaddress.SelectFormFieldView
import com.norvabex.android.shippingaddress.SeparatorFormFieldView
import com.norvabex.android.shippingaddress.TextFormFieldView

class FormFieldViews {

    companion object {

        fun createView(field: FormField, context: Context): FormFieldView<*> {
            // The when has no else branch, so adding a FieldType value stops compilation until
            // that value gets a view here.
            val view = when (field.fieldType) {
                FieldType.TEXT_VIEW -> TextFormFieldView(context)
                FieldType.DROP_DOWN -> SelectFormFieldView(context)
                FieldType.SEPARATOR -> SeparatorFormFieldView(context)
                FieldType.CHECKBOX -> FormCheckboxView(context)
            }
            (view as FormFieldView<FormField>).bind(field)
            return view
        }
    }
}
