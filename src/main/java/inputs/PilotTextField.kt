/*
 * Bridges the shared TextField model into a Material 3 Compose text field. The model's six
 * settings are flows collected as Compose state, so a change to any of them recomposes the field.
 * The caller adds only styling, icons, line mode and its own keyboard actions.
 */
package inputs

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextField as MaterialTextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import app.compose.bridge.mergeWith
import components.TextField
import keyboard.AutoCapitalization

/**
 * Draws a TextField model: its text (as formatText shows it), its placeholder while empty, and a
 * keyboard set up from the model. Every edit goes back through the model's setText, and the
 * keyboard's action key runs the model's action before the caller's keyboardActions.
 */
@Composable
fun PilotTextField(
    textField: TextField,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalTextStyle.current,
    placeholderStyle: TextStyle = textStyle,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    shape: Shape = TextFieldDefaults.shape,
    colors: TextFieldColors = TextFieldDefaults.colors(),
) {
    // Each collectAsState subscribes while this composable is in the composition and starts from
    // the flow's current value, so the field shows the model's state on its first frame.
    val text by textField.text.collectAsState()
    val placeholder by textField.placeholder.collectAsState()
    val keyboardType by textField.keyboardType.collectAsState()
    val imeAction by textField.keyboardReturnKeyType.collectAsState()
    val autoCorrect by textField.autoCorrect.collectAsState()
    val autoCapitalization by textField.autoCapitalization.collectAsState()

    // The shown value is formatText of the model's text, and the user's edit of that shown value
    // is what setText receives, so the model gets formatted input back.
    MaterialTextField(
        value = textField.formatText(text),
        onValueChange = { textField.setText(it) },
        modifier = modifier,
        textStyle = textStyle,
        placeholder = { Text(text = placeholder, style = placeholderStyle) },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        keyboardOptions = KeyboardOptions(
            capitalization = when (autoCapitalization) {
                // The when must cover every AutoCapitalization value to compile, so a new value
                // added there needs its KeyboardCapitalization mapped here.
                AutoCapitalization.Sentences -> KeyboardCapitalization.Sentences
            },
            autoCorrectEnabled = autoCorrect,
            keyboardType = keyboardType,
            imeAction = imeAction,
        ),
        keyboardActions = textField.mergeWith(keyboardActions),
        singleLine = singleLine,
        shape = shape,
        colors = colors,
    )
}
