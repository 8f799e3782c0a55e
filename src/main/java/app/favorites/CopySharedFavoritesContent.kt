package app.favorites

import buttons.ButtonModel
import widgets.Option
import components.TextField
import app.resources5.ImageResource
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import kotlinx.coroutines.flow.StateFlow

/**
 * Represents the UI content for the "Copy Shared Favorite List" screen.
 *
 * This sealed interface defines the different states and configurations of the screen content,
 * including the initial "Save" form and the final "Success" confirmation state. It encapsulates
 * all UI-related data needed to render the corresponding view.
 */
sealed interface CopySharedFavoritesContent : VMDContent {

    /**
     * Represents the initial state of the screen, where the user provides details to save the list.
     *
     * @property title The title of the screen.
     * @property cancelButton The configuration for the button to cancel the operation.
     * @property infoNotice The section for displaying a static informational notice.
     * @property errorNotice A stream for displaying a dynamic error notice.
     * @property nameInputLabel The label for the text field where the user enters the new list name.
     * @property nameInput The text field component for the user's new list name.
     * @property includeCommentsToggle The configuration for the option to include comments from the
     * original list.
     * @property includeRatingsToggle The configuration for the option to include ratings from the
     * original list.
     * @property saveButton The state of the primary action button to confirm and save the list.
     */
    data class Save(
        val cancelButton: ButtonModel<String>,
        val title: String,
        val infoNotice: NoticeSection,
        val errorNotice: StateFlow<NoticeSection?>,
        val nameInputLabel: String,
        val nameInput: TextField,
        val includeCommentsToggle: Option<String>,
        val includeRatingsToggle: Option<String>,
        val saveButton: ActionButtonState<String>,
    ) : CopySharedFavoritesContent {

        /**
         * Represents the content of a notice to be displayed to the user.
         *
         * @property style The visual style of the notice, indicating its type (e.g., error or info).
         * @property noticeIcon The icon to be displayed alongside the notice text.
         * @property noticeText The message content of the notice.
         */
        data class NoticeSection(
            val style: NoticeStyle,
            val noticeIcon: ImageResource,
            val noticeText: String,
        ) {
            /**
             * Defines the visual styling for the notice section.
             */
            enum class NoticeStyle {
                /** Indicates an error or a critical message. */
                ERROR,

                /** Indicates a neutral informational message. */
                INFO,
            }
        }
    }

    /**
     * Represents the state of the screen after the list has been successfully copied and saved.
     *
     * @property icon The icon to display on the success screen, signifying successful completion.
     * @property title The primary title of the screen.
     * @property description A detailed message confirming the action.
     * @property primaryButton The configuration for the main call-to-action button.
     * @property secondaryButton The configuration for a secondary action button.
     */
    data class Success(
        val icon: ImageResource,
        val title: String,
        val description: String,
        val primaryButton: ButtonModel<String>,
        val secondaryButton: ButtonModel<String>,
    ) : CopySharedFavoritesContent
}
