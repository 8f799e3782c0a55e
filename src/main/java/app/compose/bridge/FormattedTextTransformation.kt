/*
 * Shows the output of a string formatter in a text field and maps cursor offsets between the raw
 * and formatted text. Offsets are mapped by formatting each prefix of the raw text. If formatting
 * makes the text longer, a prefix-based mapping is built; otherwise offsets pass through
 * unchanged.
 */
package app.compose.bridge

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class FormattedTextTransformation(
    private val formatter: (String) -> String,
) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val source = text.text
        val formatted = formatter(source)
        // Output of equal or shorter length takes the Identity mapping.
        val transformed = if (formatted.length - text.length > 0) {
            PrefixOffsetMapping(
                indexMap = buildIndexMap(source, formatted, formatter),
                original = source,
                owner = this,
            )
        } else {
            OffsetMapping.Identity
        }
        return TransformedText(
            AnnotatedString(formatted),
            transformed,
        )
    }

    private class PrefixOffsetMapping(
        private val indexMap: Array<Int>,
        private val original: String,
        private val owner: FormattedTextTransformation,
    ) : OffsetMapping {
        /**
         * Formats the first offset+1 characters and adds how much they grew. With a formatter that
         * prepends "+", offset 1 formats "12" to "+12", so the delta is 1 and the result is 2.
         */
        override fun originalToTransformed(offset: Int): Int = offset + transformedLengthDelta(offset)

        /**
         * Offsets past the map, such as the end of the formatted text, map to the end of the
         * original.
         */
        override fun transformedToOriginal(offset: Int): Int =
            if (offset < indexMap.size) indexMap[offset] else original.length

        private fun transformedLengthDelta(offset: Int): Int {
            val prefix = original.substring(0, minOf(offset + 1, original.length))
            return owner.formatter(prefix).length - prefix.length
        }
    }
}

// Maps each index of the formatted text to an index of the original text.
// Slots not hit by any formatted prefix take the next mapped original index.
private fun buildIndexMap(
    original: String,
    formatted: String,
    formatter: (String) -> String,
): Array<Int> {
    val indices = Array(formatted.length) { -1 }
    original.indices.forEach { index ->
        val transformedIndex = formatter(original.substring(0, index + 1)).length - 1
        indices[transformedIndex] = index
    }
    // Walks backwards so that each unfilled slot copies its right neighbour. The last slot falls
    // back to the original's last index. For "12" formatted as "+12", the loop above gives
    // [-1,0,1], and the fill turns it into [0,0,1].
    for (index in indices.lastIndex downTo 0) {
        if (indices[index] == -1) {
            indices[index] = indices.getOrNull(index + 1) ?: original.lastIndex
        }
    }
    return indices
}
