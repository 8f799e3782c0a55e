/*
 * Configures a LabelledSpinner for a form. It sets the default error text, the items with the
 * spinner's item and dropdown layouts, and a label in the primary color showing the translated
 * hint marked for required fields. It also adds a touch listener that hides the soft keyboard when
 * a touch on the spinner ends.
 */
package app.imagemapping

import android.view.MotionEvent
import android.view.View
import app.di4.ResourceKey
import app.resources4.ColorIds
import app.resources4.ResourceIds
import app.ui.extensions.markRequired
import com.dralanor.coffeeshop.extensions.resColor
import com.dralanor.coffeeshop.util.view.ViewHelper
import com.norvabex.android.common.view.LabelledSpinner
import i18n.Translator

object SpinnerBinder {

    @JvmStatic
    fun bindLabelledSpinner(stringSource: Translator, hint: ResourceKey,
                            items: List<Any?>, spinner: LabelledSpinner, defaultErrorMessage: String = "", required: Boolean = false) {
        spinner.defaultErrorText = defaultErrorMessage
        spinner.setItemsArray(items, ResourceIds.spinnerItemLayout, ResourceIds.spinnerDropdownItemLayout)
        spinner.label.setTextColor(spinner.context.resColor(ColorIds.primaryColor))
        // The listener runs on every touch, but it acts only when the touch is released.
        spinner.spinner.setOnTouchListener { v, event -> onSpinnerTouch(v, event) }

        spinner.label.text = stringSource.translate(hint).markRequired(required)
    }

    private fun onSpinnerTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            ViewHelper.closeSoftInput(v.context)
        }
        // Returning false leaves the event unconsumed, so the spinner still handles the touch
        // after the keyboard is closed.
        return false
    }
}
