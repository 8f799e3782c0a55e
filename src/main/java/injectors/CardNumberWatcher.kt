package injectors

import android.text.Editable
import com.dralanor.coffeeshop.util.textwatcher.TextWatcherAdapter

/**
 * Keeps the card number as typed in groups of four digits ("4111 1111 1111 1111", as the field's
 * placeholder shows): other characters are dropped and at most 19 digits stay, the longest number
 * the card form accepts. The presenter strips the spaces again before it submits.
 */
class CardNumberWatcher : TextWatcherAdapter() {

    private var formatting = false

    override fun afterTextChanged(s: Editable?) {
        // Replacing the text calls this watcher again; that pass has nothing left to change.
        if (s == null || formatting) {
            return
        }
        val formatted = format(s.toString())
        if (formatted != s.toString()) {
            formatting = true
            s.replace(0, s.length, formatted)
            formatting = false
        }
    }

    companion object {
        private const val MAX_DIGITS = 19

        fun format(text: String): String = text.filter { it in '0'..'9' }.take(MAX_DIGITS).chunked(4).joinToString(" ")
    }
}
