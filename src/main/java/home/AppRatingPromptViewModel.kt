/*
 * Declares an abstract rating-prompt view model that navigates with a HomeNavigator and exposes
 * the content it displays as a state flow.
 */
package home

import com.norvabex.mobile.common.viewmodels.shared.NavigableStateViewModel
import kotlinx.coroutines.flow.StateFlow
import buttons.ButtonModel
import icons.IconModel

abstract class AppRatingPromptViewModel : NavigableStateViewModel<HomeNavigator>() {
    abstract fun observeContent(): StateFlow<Content>

    enum class Step {
        INITIAL,
        LEAVE_RATING,
        THANK_YOU,
    }

    /**
     * Content is either a prompt with a title, a subtitle and two buttons, or a thank-you with a
     * title and an image; each one records its step.
     */
    sealed class Content {
        data class RatingPromptContent(
            val step: Step,
            val title: String,
            val subtitle: String,
            val negativeButton: ButtonModel<String>,
            val positiveButton: ButtonModel<String>,
        ) : Content()

        data class ThankYouContent(
            val step: Step,
            val title: String,
            val image: IconModel,
        ) : Content()
    }
}
