/*
 * Holds the composable lambdas for the app rating prompt. The content lambda draws the prompt view
 * or the thank-you view, chosen by the subtype of Content it receives, and callers reach it only
 * through the internal getter. A private lambda builds AppRatingView from a view model that a
 * ViewModelFactory supplies.
 */
package app.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

import app.catalog.ViewModelFactory

import home.AppRatingPromptViewModel

object AppRatingComposables {

    /**
     * Every read returns the same private lambda instance, so callers outside the object can use
     * it while the backing value stays private.
     */
    internal val appRatingContentLambdaGetter: (@Composable AnimatedContentScope.(AppRatingPromptViewModel.Content) -> Unit)
        get() = appRatingContentLambda

    private val appRatingContentLambda: @Composable AnimatedContentScope.(
        AppRatingPromptViewModel.Content,
    ) -> Unit = { content ->
        when (content) {
            is AppRatingPromptViewModel.Content.RatingPromptContent -> {
                AppRatingPromptView(
                    content = content,
                )
            }

            is AppRatingPromptViewModel.Content.ThankYouContent -> {
                ThankYouView(
                    content = content,
                )
            }
        }
    }

    private val appRatingStateLambda: @Composable (ViewModelFactory) -> Unit = { viewModelFactory ->
        AppRatingView(
            viewModel = viewModelFactory.wishlistViewModel(),
        )
    }
}
