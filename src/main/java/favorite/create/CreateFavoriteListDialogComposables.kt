/*
 * Mirrors the favorite-list holder for the dialog. One stored lambda renders a full-width ErrorBox
 * inside an AnimatedVisibilityScope. A second gets createProductListViewModel from the factory and
 * passes it to CreateFavoriteListDialogView.
 */
package favorite.create

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norvabex.mobile.common.viewmodels.shared.ErrorMessageViewModel
import ui.components.ErrorBox
import preview.PreviewViewModelFactory as ViewModelFactory

object CreateFavoriteListDialogComposables {
    private val errorMessageLambdaValue: @Composable AnimatedVisibilityScope.(ErrorMessageViewModel) -> Unit = { viewModel ->
        ErrorBox(modifier = Modifier.fillMaxWidth(), errorMessageViewModel = viewModel)
    }

    internal val errorMessageLambda get() = errorMessageLambdaValue

    /**
     * The trailing lambda fills the dismiss callback, so dismissing this content has no effect.
     */
    private val dialogContentLambdaValue: @Composable (ViewModelFactory) -> Unit = {
        val createProductListViewModel = it.createProductListViewModel()

        CreateFavoriteListDialogView(createProductListViewModel) {
            // nop action
        }
    }
}
