/*
 * Draws the forgot-password screen in Compose from a declarative ForgotPasswordViewModel.
 * ForgotPasswordView observes the view model as a State inside AppTheme. The private extension
 * functions read the toolbar, text field, tip, error message and button from its current value.
 * The layout is a full-screen column holding the toolbar and a centered inner column with 16dp
 * gaps. That inner column has the input, the tip row, an animated error box, a filler spacer and
 * the submit button.
 */
package forgotpassword

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.norvabex.mobile.common.viewmodels.forgotpassword.ForgotPasswordViewModel
import app.theme.AppTheme
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.regularFontWeight
import ui.components.ErrorBox
import ui.components.VMDButtonLoadingSuccess
import ui.components.VMDLabeledTextFieldView
import ui.components.ToolbarView
import app.compose.utils.SpacerFill
import compose.imePaddingExcludingNavBars

@Composable
fun ForgotPasswordView(forgotPasswordViewModel: ForgotPasswordViewModel) {
    // The screen is wrapped in observable State so that changes to the view model recompose it.
    // Because of this, the content functions are State extensions and read everything through
    // value.
    val viewModelState = forgotPasswordViewModel.observeAsState()
    AppTheme {
        viewModelState.ForgotPasswordContent()
    }
}

@Composable
private fun State<ForgotPasswordViewModel>.ForgotPasswordContent() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeTokens.colors.getBackground())
            .imePaddingExcludingNavBars()
    ) {
        ToolbarView(toolbarViewModel = value.toolbar)
        // Modifier.width sets a preferred width that still respects incoming constraints. On
        // screens narrower than 600dp the column shrinks to the available width instead of
        // overflowing.
        Column(
            modifier = Modifier
                .width(600.dp)
                .padding(16.dp)
                .align(Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // animateContentSize animates changes in the field's measured size instead of letting
            // them jump.
            VMDLabeledTextFieldView(
                vmdLabeledTextFieldViewModel = value.textField,
                modifier = Modifier
                    .animateContentSize()
                    .fillMaxWidth()
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                VMDImage(viewModel = value.tipIcon)
                VMDText(
                    viewModel = value.tipText,
                    color = ThemeTokens.colors.secondaryText,
                    style = ThemeTokens.typography.textStyle(TextSize.Large, FontWeight.regularFontWeight)
                )
            }
            // Only the error's hidden flag is observed here, starting as true. The error box
            // therefore stays hidden until the view model reports it visible, and then it animates
            // in or out.
            val isErrorHidden = value.errorMessage.observeAsState(value.errorMessage::isHidden, true)
            AnimatedVisibility(visible = !isErrorHidden.value) {
                ErrorMessageContent()
            }
            SpacerFill()
            VMDButtonLoadingSuccess(buttonViewModel = value.button)
        }
    }
}

/**
 * The error box takes the whole errorMessage view model, which supplies its own content. It fills
 * the inner column's width.
 */
@Composable
private fun State<ForgotPasswordViewModel>.ErrorMessageContent() {
    ErrorBox(
        errorMessageViewModel = value.errorMessage,
        modifier = Modifier.fillMaxWidth()
    )
}
