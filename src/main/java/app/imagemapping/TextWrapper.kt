package app.imagemapping

import android.graphics.Paint
import android.widget.TextView

object TextWrapper {

    /**
     * Splits text on spaces into lines narrower than targetWidth.
     */
    private fun wrapText(text: String, targetWidth: Int, paint: Paint): List<String> {
        // Consecutive spaces produce empty words, and these are kept.
        val words = text.split(" ")
        val lines: MutableList<String> = ArrayList()
        var currentLine = StringBuilder()
        var first = true
        for (word in words) {
            val separator = if (first) "" else " "
            first = false
            // Because the comparison is strict, a line exactly targetWidth wide wraps. If the
            // first word alone does not fit, an empty line is stored before it.
            if (paint.measureText(currentLine.toString() + separator + word) < targetWidth) {
                currentLine.append(separator).append(word)
            } else {
                lines.add(currentLine.toString())
                currentLine = StringBuilder(word)
            }
        }
        // The remaining text is added unless it equals the last stored line.
        if (lines.isEmpty() || lines[lines.size - 1] != currentLine.toString()) {
            lines.add(currentLine.toString())
        }
        return lines
    }

    /**
     * Wrap raw text or text from textView to be size of its maximum line counts, with possible ellipsis in the middle.
     * mandatoryText is put to the end of textView.
     *
     * @param textView - TextView which text will be wrapped
     * @param rawText - String used to override textView raw text. Can be null.
     * @param mandatoryText - String which will be placed at the end of textView
     */
    fun ellipsize(textView: TextView, rawText: String?, mandatoryText: String): String {
        val paint = Paint()
        paint.textSize = textView.textSize
        paint.typeface = textView.typeface
        val widthMeasureSpec = textView.width - textView.paddingLeft - textView.paddingRight
        val text = (rawText ?: textView.text.toString() ).trim()
        var currentText = "$text ${mandatoryText}"
        var lastText = text
        var isDone = false
        // maxLineControl counts passes. Cuts start at 10 characters and drop to 1 for the fine
        // pass.
        var maxLineControl = 0
        var decreaseAmount = 10
        while (!isDone) {
            maxLineControl++
            val previousList = wrapText(currentText, widthMeasureSpec, paint)
            when {
                previousList.size > textView.maxLines -> {
                    // Too many lines: cut decreaseAmount characters and put an ellipsis before
                    // mandatoryText.
                    val newLength = lastText.length - decreaseAmount
                    // Safety check
                    if (newLength < 1) {
                        // Returns the last attempt, which may still overflow, once cutting would
                        // leave no characters.
                        return currentText
                    }
                    lastText = lastText.substring(0, newLength)
                    currentText = "${lastText.trim()}… ${mandatoryText}"
                }
                // After a coarse fit, restart from the last length that overflowed. For example, a
                // 100-character text that fits on pass 3 (at length 80) restarts at 100 - (3-2)*10
                // = 90.
                decreaseAmount == 10 && maxLineControl > 1 -> {
                    // Go back to the last length that did not fit, then shorten one character at a time
                    lastText = text.substring(0, text.length - (maxLineControl - 2) * 10)
                    currentText = "${lastText.trim()}… ${mandatoryText}"
                    decreaseAmount = 1
                }
                else -> {
                    // Reached when the text fits untouched on pass 1 or when a one-character step
                    // fits.
                    isDone = true
                }
            }
        }
        return currentText
    }
}
