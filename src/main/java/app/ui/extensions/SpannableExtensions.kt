/*
 * Turns text marked with an escape character into spanned text: the first escape and the last one
 * after it are removed, and the spans cover the characters between them. Text with fewer than two
 * escapes comes back unchanged. markRequired appends " *" to a label.
 */
package app.ui.extensions

import android.text.SpannableString
import android.text.Spanned

fun CharSequence.escapeSpan(span: Any, escapeCharacter: String = "_"): CharSequence {
    return escapeSpans(listOf(span), escapeCharacter)
}

// Removes the first and last escape characters and applies the spans to the text between them.
fun CharSequence.escapeSpans(spans: List<Any>, escapeCharacter: String = "_"): CharSequence {
    val firstIndex = indexOf(escapeCharacter)
    if (firstIndex == -1) return this

    // Removing the first escape shifts the rest left by one, so secondIndex found next is already
    // the exclusive end in the final text.
    val tagStart = subSequenceAt(firstIndex)
    // lastIndexOf takes the outermost pair, so escapes in between stay; for "a _b_ c", firstIndex
    // is 2, tagStart is "a b_ c", secondIndex is 3, giving "a b c" with "b" spanned over [2, 3).
    val secondIndex = tagStart.lastIndexOf(escapeCharacter)
    if (secondIndex == -1) return this

    return tagStart.subSequenceAt(secondIndex)
        .applySpans(
            startIndex = firstIndex,
            endIndex = secondIndex,
            spans = spans
        )
}

private fun CharSequence.applySpans(
    startIndex: Int,
    endIndex: Int,
    spans: List<Any>,
    flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
): CharSequence {
    // Every span in the list gets the same range and flags.
    return SpannableString.valueOf(this).apply {
        spans.forEach { span ->
            setSpan(span, startIndex, endIndex, flags)
        }
    }
}

// Removes the character at the given index.
fun CharSequence.subSequenceAt(index: Int): CharSequence {
    return removeRange(index, index + 1)
}

fun String.markRequired(required: Boolean = true): String {
    return if (required) {
        "$this *"
    } else {
        this
    }
}
