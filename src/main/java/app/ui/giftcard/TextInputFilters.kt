/*
 * Builds input filters that drop any typed or pasted chunk containing a combining mark, an
 * other-symbol character or a UTF-16 surrogate, which catches any character stored as a surrogate
 * pair.
 */
package app.ui.giftcard

import android.text.InputFilter

class TextInputFilters {
    companion object {
        fun createFilters(): Array<InputFilter> {
            return arrayOf(
                InputFilter { source, start, end, _, _, _ ->
                    // Rejects input that contains combining marks, surrogate pairs or other symbols
                    for (i in start until end) {
                        val type = Character.getType(source[i])
                        if (type == Character.NON_SPACING_MARK.toInt() ||
                            type == Character.SURROGATE.toInt() ||
                            type == Character.OTHER_SYMBOL.toInt()) {
                            // An empty result discards the whole inserted range, so one bad
                            // character drops an entire paste.
                            return@InputFilter ""
                        }
                    }
                    // Null keeps the source unchanged.
                    null
                }
            )
        }
    }
}
