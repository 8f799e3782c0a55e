/*
 * Holds composable lambdas as object fields so the screen can pass them by reference: the
 * loading-layer content, the placeholder row builder and a preview entry point.
 */
package app.fentaVik

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import preview.PreviewViewModelFactory

object FentaVikViewComposables {
    val animatedVisibilityLambda: @Composable (AnimatedVisibilityScope.() -> Unit) = @Composable {
        renderLoading()
    }

    val itemsLambda: @Composable (LazyItemScope.(Int) -> Unit) = { _: Int ->
        FentaVikPlaceholder()
    }

    /**
     * The preview builds the screen from a view model created with an empty list.
     */
    val previewLambda: @Composable ((PreviewViewModelFactory) -> Unit) = @Composable {
        renderFentaVik(
            it.createFentaVikViewModel(listOf())
        )
    }
}
