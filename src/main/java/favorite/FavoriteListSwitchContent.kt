/*
 * Content for one favorite-list toggle: an option switch plus an optional rating-and-comment
 * section.
 */
package favorite

import com.norvabex.mobile.common.viewmodels.shared.CharacterCountTextField
import com.norvabex.mobile.common.viewmodels.shared.RatingSliderContent
import kotlinx.coroutines.flow.StateFlow
import tags.AvailabilityTag
import widgets.Option

data class FavoriteListSwitchContent(
    val switch: Option<AvailabilityTag>,
    val commentSection: StateFlow<CommentSection?>,
) {
    /**
     * Rating slider and character-counted comment field, each with its title. It arrives through a
     * nullable StateFlow, so it can appear or disappear while the switch stays.
     */
    data class CommentSection(
        val ratingTitle: String,
        val ratingSliderContent: RatingSliderContent,
        val commentTitle: String,
        val commentField: CharacterCountTextField,
    )
}
