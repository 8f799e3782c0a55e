/*
 * Applies a font resource to text. buildFontSpan loads the typeface and wraps it in a
 * TypefaceSpan, and buildFontSpannedText covers the whole string with that span.
 */
package app.imagemapping

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import androidx.core.content.res.ResourcesCompat
import android.text.style.TypefaceSpan

object FontSpans {

    fun buildFontSpannedText(context: Context, string: String, fontResId: Int): CharSequence {
        return SpannableString(string).apply {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end of the string outside the
            // span.
            setSpan(buildFontSpan(context, fontResId), 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun buildFontSpan(context: Context, fontResId: Int): TypefaceSpan {
        // A font that cannot be loaded throws IllegalArgumentException rather than falling back to
        // a default typeface.
        val typeface = ResourcesCompat.getFont(context, fontResId) ?: throw IllegalArgumentException("font $fontResId could not be loaded")
        return TypefaceSpan(typeface)
    }
}
