/*
 * Combines a text field's IME callback with a set of keyboard actions. Each of the six actions
 * first runs the field's onImeAction, then the matching handler.
 */
package app.compose.bridge

import androidx.compose.foundation.text.KeyboardActions
import components.TextField

fun TextField.mergeWith(keyboardActions: KeyboardActions): KeyboardActions {
    // Inside each lambda, this is the KeyboardActionScope and is passed on. A missing handler is
    // skipped, but onImeAction still runs.
    return KeyboardActions(
        onDone = {
            onImeAction.invoke()
            keyboardActions.onDone?.invoke(this)
        },
        onGo = {
            onImeAction.invoke()
            keyboardActions.onGo?.invoke(this)
        },
        onNext = {
            onImeAction.invoke()
            keyboardActions.onNext?.invoke(this)
        },
        onPrevious = {
            onImeAction.invoke()
            keyboardActions.onPrevious?.invoke(this)
        },
        onSearch = {
            onImeAction.invoke()
            keyboardActions.onSearch?.invoke(this)
        },
        onSend = {
            onImeAction.invoke()
            keyboardActions.onSend?.invoke(this)
        },
    )
}
