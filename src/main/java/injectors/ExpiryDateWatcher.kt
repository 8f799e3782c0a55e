package injectors

import android.text.Editable
import com.dralanor.coffeeshop.util.textwatcher.TextWatcherAdapter

/**
 * Keeps the expiry date as typed in the "MM/YY" form that the card form checks and the presenter
 * splits: other characters are dropped, at most four digits stay, and the slash comes once a
 * third digit is typed, so deleting back over it is not undone.
 */
class ExpiryDateWatcher : TextWatcherAdapter() {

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
        fun format(text: String): String {
            val digits = text.filter { it in '0'..'9' }.take(4)
            return if (digits.length > 2) digits.substring(0, 2) + "/" + digits.substring(2) else digits
        }
    }
}
