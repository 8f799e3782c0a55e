package app.myoffers3

import buttons.ButtonModel
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import com.norvabex.mobile.common.viewmodels.shared.ErrorContent
import app.resources5.ImageResource

/**
 * Rendered content of the Shop screen.
 */
sealed interface ShopContent {

    /**
     * Loaded state of the Shop screen.
     */
    data class Content(
        val incompleteDataWarningContent: IncompleteDataWarningContent?,
        val newArrivalSectionViewModel: NewArrivalSectionViewModelBase?,
        val exclusivelyForMeSectionViewModel: PromotionListViewModel?,
    ) : ShopContent {
        /**
         * Content representing an incomplete-data warning with message, retry action label and icon.
         */
        data class IncompleteDataWarningContent(
            val message: String,
            val icon: ImageResource,
            val retryButton: ActionButtonState<String>,
        )
    }

    /**
     * Empty state of the Shop screen.
     */
    data class Empty(
        val emptyViewModel: ErrorContent
    ) : ShopContent

    /**
     * State shown when the user is not connected to Inspire.
     */
    data class NotInspireConnected(
        val inspireStateSection: InspireStateSection,
        val inspirePerksSection: InspirePerksSection,
    ) : ShopContent {

        /**
         * Only the primary button is mandatory. secondaryTitle defaults to null, but
         * secondaryActionButton has no default, so every caller must pass it, even if the value is
         * null.
         */
        data class InspireStateSection(
            val inspireIcon: ImageResource,
            val title: String,
            val subtitle: String,
            val primaryActionButton: ButtonModel<String>,
            val secondaryTitle: String? = null,
            val secondaryActionButton: ButtonModel<String>?,
        )

        /**
         * The title heads the perks list. Nothing here requires items to be non-empty, so an empty
         * list is a valid value.
         */
        data class InspirePerksSection(
            val title: String,
            val items: List<InspirePerk>,
        )

        /**
         * Each perk is one entry in InspirePerksSection.items, and all three fields are required.
         */
        data class InspirePerk(
            val icon: ImageResource,
            val title: String,
            val description: String,
        )
    }
}
