package app.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norvabex.mobile.common.viewmodels.shared.ErrorMessageViewModel
import ui.components.ErrorBox

/** The error banner of a screen: it fades in while an error is set and out once it is cleared. */
@Composable
fun ErrorMessageView(modifier: Modifier = Modifier, viewModel: ErrorMessageViewModel?) {
    AnimatedVisibilityWithNullableFade(modifier = modifier, value = viewModel) { errorMessage ->
        ErrorMessageView(errorMessage)
    }
}

/** The banner itself, for a caller that already shows it only while an error is set. */
@Composable
fun ErrorMessageView(viewModel: ErrorMessageViewModel) {
    ErrorBox(errorMessageViewModel = viewModel)
}
