package viewutil

import android.view.View
import android.widget.TextView

/**
 * Text setters for views that should not take up room without text.
 */
object TextViewUtils {

    /**
     * Shows the text, or hides the view when the text is null or empty.
     */
    @JvmStatic
    fun setText(textView: TextView, text: CharSequence?) {
        textView.text = text
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
