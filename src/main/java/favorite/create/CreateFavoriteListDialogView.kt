/*
 * Renders a modal dialog for creating a favorite list, driven entirely by a view model that
 * supplies the title, the text field state, the create button state and an error message flow. The
 * outer composable collects the error message as Compose state, wraps everything in the app theme
 * and opens a dialog whose column stacks a white rounded card holding the form above the error
 * view. DialogContent lays out the title, the text input and the loading button. Pressing Done on
 * the keyboard only hides the software keyboard and does not trigger the button.
 */
package favorite.create

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import inputs.PilotTextField as InputTextField
import ui.components.PilotLoadingButton
import app.theme.AppTheme
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.ButtonBackground
import app.theme.errorColor
import app.theme.hintColor
import app.favorites.create.CreateFavoriteListDialogViewModel
import app.compose.utils.ErrorMessageView
import modifiers.withDefaults as styled

@Composable
fun CreateFavoriteListDialogView(
    viewModel: CreateFavoriteListDialogViewModel,
    onDismiss: () -> Unit,
) {
    // Collected outside the Dialog so that each new error value recomposes the tree and reaches
    // the error view below the card.
    val errorMessage by viewModel.errorMessage.collectAsState()
    AppTheme {
        Box(Modifier.fillMaxSize()) {
            // Compose calls onDismissRequest on a back press or an outside tap but does not close
            // the dialog itself, so the caller must stop composing this view.
            Dialog(onDismissRequest = onDismiss) {
                // The 16dp spacing separates the form card from the error view beneath it.
                Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    // Modifier order matters here: clipping before the background gives the white
                    // fill rounded corners, and padding after the background keeps the 24dp inset
                    // inside the white area.
                    Box(
                        Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color.White)
                            .padding(24.dp)
                    ) {
                        DialogContent(viewModel)
                    }
                    // error message shown below the dialog card
                    ErrorMessageView(
                        Modifier
                            .fillMaxWidth()
                            .sizeIn(maxWidth = 600.dp)
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 80.dp),
                        errorMessage,
                    )
                }
            }
        }
    }
}

/**
 * Builds the card body, with the title centred above a column that holds the input field and the
 * create button.
 */
@Composable
fun DialogContent(viewModel: CreateFavoriteListDialogViewModel) {
    // dialog title
    Column(
        Modifier.fillMaxWidth().styled(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The controller can be null when no software keyboard controller is available, which is
        // why onDone calls hide through a safe call.
        val keyboardController = LocalSoftwareKeyboardController.current
        Text(
            text = viewModel.title,
            style = ThemeTokens.typography.headingStyle(TextSize.Medium, FontWeight.Bold)
        )

        // The field's extra top padding adds to the gap below the title. Its hint style is the
        // same small heading recoloured with the hint colour. The button's bottom padding comes
        // before the clip, height and background, so the 44dp painted area sits above 16dp of
        // unpainted space.
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // text field
            InputTextField(
                viewModel.textField,
                Modifier.fillMaxWidth().padding(top = 16.dp),
                ThemeTokens.typography.headingStyle(TextSize.Small, FontWeight.Normal),
                ThemeTokens.typography.headingStyle(TextSize.Small, FontWeight.Normal)
                    .copy(color = Color.hintColor),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                    }
                ),
                shape = RoundedCornerShape(8.dp),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = Color.Black,
                    unfocusedTextColor = Color.Black,
                    focusedContainerColor = ThemeTokens.colors.getBackground(),
                    unfocusedContainerColor = ThemeTokens.colors.getBackground(),
                    cursorColor = ThemeTokens.colors.getPrimary(),
                    errorCursorColor = Color.errorColor,
                    focusedIndicatorColor = ThemeTokens.colors.getPrimary(),
                    unfocusedIndicatorColor = Color.Black,
                    errorIndicatorColor = Color.errorColor,
                    focusedLabelColor = Color.Black,
                    errorLabelColor = Color.errorColor,
                )
            )

            // create button
            PilotLoadingButton(
                viewModel.createButton,
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .height(44.dp)
                    .background(Color.ButtonBackground),
                Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                ThemeTokens.typography.headingStyle(TextSize.Small, FontWeight.Normal)
            )
        }
    }
}
