/*
 * A Compose password prompt drawn as a white card with a masked single-line field, an inline error
 * line and Cancel and OK buttons. PasswordContent keeps the typed password and the current error
 * message in remembered state, and typing replaces the password and clears the error. OK and the
 * keyboard Go action both run the validator. A rejected password sets a translated error message,
 * and an accepted one calls okClickCallback with no arguments. Cancel calls cancelClickCallback
 * directly, with no validation.
 */
package app.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import i18n.Translator
import passwordcheck.PasswordValidator
import app.di4.ResourceKey
import app.theme.AppTheme
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.errorColor
import app.theme.outlineColor

@Composable
private fun PasswordContent(validator: PasswordValidator,  localizationManager: Translator, okClickCallback: () -> Unit, cancelClickCallback: () -> Unit) {

    // Both values survive recomposition, but they reset if the composable leaves composition; a
    // null errorMessage means no error is shown.
    var password by  remember { mutableStateOf("") }
    var errorMessage by  remember { mutableStateOf<String?>(null) }
    // The lambda is rebuilt only when the validator, okClickCallback or localizationManager
    // changes. Because it reads the delegated password state at call time, it still sees the
    // latest typed text.
    val clickCallback : () -> Unit = remember(validator, okClickCallback, localizationManager) {
        onClick@{
            // If the validator rejects the text, only errorMessage is set and okClickCallback is
            // not called, so the card stays up with the field in its error state.
            if(!validator.accepts(password)){
                errorMessage = localizationManager.translate(ResourceKey._ERR_CMD_MINIACCOUNT_MISSING_PWD_000)
                return@onClick
            }
            okClickCallback()
        }
    }

    // Clearing errorMessage on every edit removes the error colours and message as soon as the
    // user types again.
    val passwordChangedCallback = { newValue:String ->
        password = newValue
        errorMessage = null

    }

    AppTheme {
        Card(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
            shape = RoundedCornerShape(4.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White)
        ) {
            Column (modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 20.dp)) {

                // isError follows errorMessage, which switches the border, label and cursor to
                // errorColor.
                OutlinedTextField(value = password,
                    onValueChange = passwordChangedCallback,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(localizationManager.translate(ResourceKey.LOGIN_PASSWORD_HINT)) },
                    isError = errorMessage != null,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Go),
                    keyboardActions = KeyboardActions(onGo = { clickCallback() }),
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = ThemeTokens.colors.getNeutrals400(),
                        unfocusedBorderColor = Color.outlineColor,
                        cursorColor = ThemeTokens.colors.getNeutrals400(),
                        focusedLabelColor = ThemeTokens.colors.getNeutrals400(),
                        errorBorderColor = Color.errorColor,
                        errorLabelColor = Color.errorColor,
                        errorCursorColor = Color.errorColor
                    )
                )

                errorMessage?.let {
                    Text(it, modifier = Modifier.padding(top = 4.dp), color = Color.errorColor,
                        style = ThemeTokens.typography.style(TextSize.Large, FontWeight.Normal))
                }

                Row(modifier = Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = cancelClickCallback) {
                        Text(localizationManager.translate(ResourceKey.CANCEL_BUTTON), color = ThemeTokens.colors.getNeutrals400())
                    }
                    TextButton(onClick = clickCallback) {
                        Text(localizationManager.translate(ResourceKey.BUTTON_OK), color = ThemeTokens.colors.getNeutrals400())
                    }
                }
            }
        }
    }


}

/**
 * Only emits the card content and creates no dialog window of its own, so the caller has to host
 * it.
 */
@Composable
fun showPasswordDialog(validator: PasswordValidator, localizationManager: Translator, okClickCallback: () -> Unit, cancelClickCallback: () -> Unit) {
    PasswordContent(validator, localizationManager, okClickCallback, cancelClickCallback)
}
