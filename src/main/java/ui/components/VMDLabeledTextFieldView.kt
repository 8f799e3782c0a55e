/*
 * Renders a labelled text field bound to a VMDLabeledTextFieldViewModel, with an optional error
 * message underneath. The view model is observed through a delegate, and its text field, label,
 * error flag and error message are all read from that observed value. The default colours switch
 * cursor, indicator and label to the error colour when the view model reports an error.
 */
package ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDTextField
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.norvabex.mobile.common.viewmodels.shared.VMDLabeledTextFieldViewModel
import app.theme.ThemeTokens as AppTheme
import app.theme.TextSize
import app.theme.ErrorRed
import app.theme.inputBackground
import app.theme.regularFontWeight

/**
 * Passing colors replaces the whole default set, including its error colours, so an override must
 * supply its own values for the error state.
 */
@Composable
fun VMDLabeledTextFieldView(
    modifier: Modifier,
    vmdLabeledTextFieldViewModel: VMDLabeledTextFieldViewModel,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(
        textColor = Color.Black,
        backgroundColor = Color.inputBackground,
        cursorColor = Color.Black,
        errorCursorColor = Color.ErrorRed,
        focusedIndicatorColor = AppTheme.colors.accent,
        unfocusedIndicatorColor = Color.Black,
        errorIndicatorColor = Color.ErrorRed,
        focusedLabelColor = Color.Black,
        errorLabelColor = Color.ErrorRed,
        placeholderColor = Color.Gray,
    ),
    keyboardActions: KeyboardActions = KeyboardActions(),
) {
    // Every read below goes through this delegated value, so field, label, error flag and message
    // all come from the same observed view model.
    val vmdViewModel by vmdLabeledTextFieldViewModel.observeAsState()
    // The caller's modifier goes to the column only. The 8dp gap appears only when the error
    // message is shown, since a single child has nothing to be spaced from.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The field keeps a fixed 52dp height and full width whatever modifier the caller passes.
        // isError selects the error entries of colors, and the label is passed as a composable
        // lambda.
        VMDTextField(
            Modifier.height(52.dp).fillMaxWidth(),
            vmdViewModel.textField,
            AppTheme.typography.style(TextSize.XLarge, FontWeight.regularFontWeight),
            AppTheme.typography.style(TextSize.Large, FontWeight.regularFontWeight),
            { VMDText(viewModel = vmdViewModel.label) },
            keyboardActions = keyboardActions,
            isError = vmdViewModel.isError,
            colors = colors,
        )
        // Copied to a local so the null check below smart-casts it for the VMDText call.
        val message = vmdViewModel.errorMessage
        if (message != null) {
            VMDText(
                viewModel = message,
                color = Color.ErrorRed,
                style = AppTheme.typography.style(TextSize.Large, FontWeight.regularFontWeight),
            )
        }
    }
}
