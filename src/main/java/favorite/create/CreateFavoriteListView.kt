/*
 * A screen for creating a favorite list: a full-size column with a toolbar and a no-internet view
 * above a padded box. The box layers a text field at the top, a loading button pinned to the
 * bottom and an error message that fades in above the button. Error state flows from
 * viewModel.errorMessage into Compose State, and its value is read on each recomposition and
 * handed to the fade wrapper, which shows ErrorMessageView while it is non-null. All content and
 * actions come from the view model's child models.
 */
package favorite.create

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.utils.AnimatedVisibilityWithNullableFade
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.ButtonBackground
import app.theme.error
import app.theme.Neutrals100
import ui.extensions.swallowClicks
import com.norvabex.mobile.common.viewmodels.shared.ErrorMessageViewModel
import app.compose.utils.ErrorMessageView
import compose.imePaddingExcludingNavBars
import ui.components.NoInternetView
import ui.components.PilotLoadingButton
import ui.components.ToolbarWithButtons
import inputs.PilotTextField as InputView
import evvenex.create.CreateFavoriteListBaseViewModel

@Composable
fun CreateFavoriteListView(
    viewModel: CreateFavoriteListBaseViewModel
) {
    // Collected into Compose State, so each emission recomposes the screen and updates the error
    // area.
    val errorModel = viewModel.errorMessage.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Neutrals100)
            .swallowClicks()
            .imePaddingExcludingNavBars(),
    ) {
        ToolbarWithButtons(viewModel = viewModel.toolbar)
        NoInternetView(viewModel = viewModel.noInternetViewModel)

        // Can be null, hence the safe call in onDone; the keyboard is then left as it is.
        val keyboardController = LocalSoftwareKeyboardController.current
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
        ) {
            // InputView is the import alias for PilotTextField.
            InputView(
                textField = viewModel.inputField,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                textStyle = ThemeTokens.typography.body(TextSize.Small, FontWeight.Normal),
                placeholderStyle = ThemeTokens.typography.body(TextSize.Small, FontWeight.Normal),
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                shape = RoundedCornerShape(8.dp),
                colors = TextFieldDefaults.colors(
                    focusedTextColor = Color.Black,
                    unfocusedTextColor = Color.Black,
                    focusedContainerColor = ThemeTokens.colors.getSurface(),
                    unfocusedContainerColor = ThemeTokens.colors.getSurface(),
                    cursorColor = ThemeTokens.colors.accent,
                    errorCursorColor = Color.error,
                    focusedIndicatorColor = ThemeTokens.colors.accent,
                    unfocusedIndicatorColor = Color.Black,
                    errorIndicatorColor = Color.error,
                    focusedLabelColor = Color.Black,
                    errorLabelColor = Color.error,
                ),
            )
            // Padding comes before clip and background, so the rounded background covers only the
            // inner area. Clip before background makes the fill follow the rounded corners.
            PilotLoadingButton(
                pilotButton = viewModel.nameField,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 16.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.ButtonBackground),
                contentModifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                textStyle = ThemeTokens.typography.body(TextSize.Small, FontWeight.Normal),
                textColor = Color.White,
            )

            // Box draws later children on top, so the error overlays the other content. The 80 dp
            // bottom padding lifts it above the bottom-aligned button.
            AnimatedVisibilityWithNullableFade(
                modifier = Modifier
                    .fillMaxWidth()
                    .sizeIn(maxWidth = 600.dp)
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 80.dp),
                value = unwrapErrorViewModel(errorModel),
            ) {
                // it is the non-null error model supplied by the wrapper.
                ErrorMessageView(it)
            }
        }
    }
}

/**
 * Reading value inside composition ties the calling scope to recomposition when the error changes.
 */
private fun unwrapErrorViewModel(
    errorModel: State<ErrorMessageViewModel?>
): ErrorMessageViewModel? {
    return errorModel.value
}
