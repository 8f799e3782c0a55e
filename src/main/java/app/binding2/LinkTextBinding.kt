/*
 * Makes part of a TextView's text tappable. After setting the content description, it looks for
 * the model's clickableSpan string in the text, ignoring case, and wraps the first match in a
 * ClickableSpan that runs tap.
 */
package app.binding2

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.ui.form.TextButtonModel
import app.ui3.ClickableSpanTouchListener
import java.util.Locale

object LinkTextBinding {
    @JvmStatic
    fun bindLinkText(view: TextView, viewModel: TextButtonModel?) {
        viewModel?.let { model ->
            ContentDescriptionBinder().bind(view, model)
            model.clickableSpan?.let {
                val spannableString = SpannableString(model.text)
                fun String.ignoreCase(): String {
                    return lowercase(Locale.getDefault())
                }

                // Both strings are lowercased with the default locale, so the link "Terms" matches
                // inside "Read the terms". The index found in the lowercased copy is applied to
                // the original text.
                val text = spannableString.toString().ignoreCase()
                val link = it.ignoreCase()
                var startPosition = text.indexOf(link)

                // When the link text is not found, the view's text, touch listener and movement
                // method are not changed.
                if (startPosition >= 0) {
                    var endPosition = startPosition + it.length
                    spannableString.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            model.tap?.run()
                        }
                    }, startPosition, endPosition, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    view.setText(spannableString)
                    view.setOnTouchListener(ClickableSpanTouchListener())
                    view.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
    }
}
