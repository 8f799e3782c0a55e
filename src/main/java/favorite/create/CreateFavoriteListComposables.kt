/*
 * Stores composable lambdas once in a singleton object. One draws a full-width ErrorBox for an
 * ErrorMessageViewModel inside an AnimatedVisibilityScope. Another asks the factory for a
 * favorite-list view model and shows CreateFavoriteListView with it.
 */
package favorite.create

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norvabex.mobile.common.viewmodels.shared.ErrorMessageViewModel
import ui.components.ErrorBox
import preview.PreviewViewModelFactory as ViewModelFactory

object CreateFavoriteListComposables {
    private val errorMessageLambdaValue: @Composable AnimatedVisibilityScope.(ErrorMessageViewModel) -> Unit = { viewModel ->
        ErrorBox(modifier = Modifier.fillMaxWidth(), errorMessageViewModel = viewModel)
    }

    /**
     * The getter returns the same stored lambda on every call, so callers share one instance.
     */
    internal val errorMessageLambda get() = errorMessageLambdaValue

    private val listContentLambdaValue: @Composable (ViewModelFactory) -> Unit = {
        val viewModel = it.createFavoriteListViewModel()
        CreateFavoriteListView(viewModel)
    }
}
