package components

import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import keyboard.AutoCapitalization
import keyboard.ContentType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The state of one editable text field: the text it holds, what it shows while empty, how the
 * keyboard is set up and what the return key does. Typed text goes through unformatText and
 * transformText before it is stored; the field shows formatText of the stored text.
 */
class TextField(
    private val textFlow: MutableStateFlow<String>,
    val placeholder: StateFlow<String>,
    val keyboardType: StateFlow<KeyboardType> = MutableStateFlow(KeyboardType.Text),
    val keyboardReturnKeyType: StateFlow<ImeAction> = MutableStateFlow(ImeAction.Done),
    val contentType: StateFlow<ContentType> = MutableStateFlow(ContentType.NotSet),
    val autoCorrect: StateFlow<Boolean> = MutableStateFlow(true),
    val autoCapitalization: StateFlow<AutoCapitalization> = MutableStateFlow(AutoCapitalization.Sentences),
    val onReturnKeyTap: () -> Unit = {},
    val formatText: (String) -> String = { it },
    private val unformatText: (String) -> String = { it },
    private val transformText: (String) -> String = { it },
) {
    val text: StateFlow<String> = textFlow

    // What the keyboard's action key runs, whichever action it shows.
    val onImeAction: () -> Unit get() = onReturnKeyTap

    fun setText(newText: String) {
        textFlow.value = transformText(unformatText(newText))
    }

    /**
     * Leaving the field settles what was typed, as the return key does. It may run more than once
     * for one edit.
     */
    fun onFocusLost() {
        onReturnKeyTap()
    }
}
