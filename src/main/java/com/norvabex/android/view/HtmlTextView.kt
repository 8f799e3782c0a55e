/*
 * A text view that renders plain String text as compact-mode HTML.
 */
package com.norvabex.android.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat

class HtmlTextView : AppCompatTextView {
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    /**
     * Only String values are parsed, so Spanned or other CharSequence text is shown unchanged and
     * is never parsed twice.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        when (text) {
            is String -> super.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT), type)
            else -> super.setText(text, type)
        }
    }
}
