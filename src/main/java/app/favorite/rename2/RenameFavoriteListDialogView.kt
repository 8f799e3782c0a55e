/*
 * Draws the rename dialog in Compose as a white rounded card with the title, a text field bound to
 * the view model's form state and a loading button. An error box fades in below the card, driven
 * by the view model's error flow. RenameFavoriteListDialogView collects that error and lays out
 * the card and the error box. DialogContent renders the card's inputs, and the preview feeds a
 * factory-made view model through the same entry point.
 */
package app.favorite.rename2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.compose.utils.AnimatedVisibilityWithNullableFade
import ui.components.ErrorBox
import ui.components.PilotLoadingButton
import app.favorite.rename.RenameFavoriteListDialogViewModel
import inputs.PilotTextField as TextField
import modifiers.withDefaults
import preview.PreviewWithViewModelFactory
import app.theme.AppTheme
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.ButtonBackground
import app.theme.ErrorRed

@Composable
fun RenameFavoriteListDialogView(
    viewModel: RenameFavoriteListDialogViewModel,
    onDismiss: () -> Unit,
) {
    // collectAsState recomposes this view whenever error changes, so setting it to null, as the
    // fragment's dismissAction does, removes the error box on the next frame.
    val error by viewModel.error.collectAsState()
    AppTheme {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // A back press or a tap outside calls onDismiss; nothing here clears the error first.
            Dialog(onDismissRequest = onDismiss) {
                // Places the error box beneath the card, 16dp apart, rather than over it.
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // clip comes before background so the white fill takes the rounded corners,
                    // and padding comes last so the 24dp inset lies inside the white area.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color.White)
                            .padding(24.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        DialogContent(viewModel)
                    }
                    // Width is filled, then capped at 600dp before the 16dp side padding, so the
                    // box's content is at most 568dp wide. The 80dp bottom padding lifts it off
                    // the dialog's lower edge. The lambda's viewModel parameter shadows the
                    // dialog's view model; it is what this component hands over for error, and it
                    // goes to ErrorBox.
                    AnimatedVisibilityWithNullableFade(
                        Modifier
                            .fillMaxWidth()
                            .sizeIn(maxWidth = 600.dp)
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 80.dp),
                        error,
                    ) { viewModel ->
                        ErrorBox(modifier = Modifier.fillMaxWidth(), errorMessageViewModel = viewModel)
                    }
                }
            }
        }
    }
}

@Composable
fun DialogContent(
    viewModel: RenameFavoriteListDialogViewModel
) {
    Column(
        modifier = Modifier.fillMaxWidth().withDefaults(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Read during composition because it is a CompositionLocal, and it can be null, hence the
        // safe call in onDone.
        val keyboardController = LocalSoftwareKeyboardController.current
        Text(
            text = viewModel.title,
            style = ThemeTokens.typography.headingStyle(
                size = TextSize.Medium,
                weight = FontWeight.Bold,
            ),
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Typed text is held in viewModel.formState. Text and placeholder share one small
            // normal heading style. The container stays fieldBackground whether focused or not, so
            // focus only switches the indicator and cursor to the accent color.
            TextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                textField = viewModel.formState,
                textStyle = ThemeTokens.typography.headingStyle(
                    size = TextSize.Small,
                    weight = FontWeight.Normal,
                ),
                placeholderStyle = ThemeTokens.typography.headingStyle(
                    size = TextSize.Small,
                    weight = FontWeight.Normal,
                ),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = Color.Black,
                    unfocusedTextColor = Color.Black,
                    focusedContainerColor = ThemeTokens.colors.fieldBackground,
                    unfocusedContainerColor = ThemeTokens.colors.fieldBackground,
                    cursorColor = ThemeTokens.colors.accent,
                    errorCursorColor = Color.ErrorRed,
                    focusedIndicatorColor = ThemeTokens.colors.accent,
                    unfocusedIndicatorColor = Color.Black,
                    errorIndicatorColor = Color.ErrorRed,
                    focusedLabelColor = Color.Black,
                    errorLabelColor = Color.ErrorRed,
                ),
                // Hides the soft keyboard when the user confirms the input.
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                shape = RoundedCornerShape(8.dp),
            )
            // Label and action come from viewModel.nameField. Padding precedes clip and
            // background, so the 16dp bottom gap stays uncolored below the rounded fill.
            PilotLoadingButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.ButtonBackground),
                pilotButton = viewModel.nameField,
                textStyle = ThemeTokens.typography.headingStyle(
                    size = TextSize.Small,
                    weight = FontWeight.Normal,
                ),
                contentModifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            )
        }
    }
}

@Composable
@Preview
private fun AddFavoriteListDialogFragmentPreview() =
    PreviewWithViewModelFactory {
        RenameFavoriteListDialogView(
            viewModel = it.createDefaultShoppingList(),
            onDismiss = {},
        )
    }
