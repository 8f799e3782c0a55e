package app.ui.list

import android.text.Editable
import android.widget.EditText
import com.dralanor.coffeeshop.util.textwatcher.TextWatcherAdapter

/**
 * Text watcher removing itself from its [EditText] after the first text change.
 */
open class SelfRemovingTextWatcher(private val editText: EditText) : TextWatcherAdapter() {

    override fun afterTextChanged(s: Editable?) {
        // Removal is posted to run after this notification. Changes before it runs still reach
        // this watcher.
        editText.post(
            Runnable {
                editText.removeTextChangedListener(this)
            }
        )
    }
}
