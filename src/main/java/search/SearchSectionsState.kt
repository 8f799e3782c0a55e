package search

import com.norvabex.mobile.common.viewmodels.shared.AlertViewModel
import buttons.ButtonModel
import app.debugmenu.ItemContent
import tags.AvailabilityTag

/**
 * Content and Error compare by their fields, so an equal emission can be ignored by
 * distinct-until-changed collectors. Loading is one shared instance.
 */
sealed interface SearchSectionsState {
    data class Content(val items: List<ContentItem>) : SearchSectionsState {
        sealed interface ContentItem {
            data class Heading(val content: ItemContent) : ContentItem
            data class Button(val content: ButtonModel<ItemContent>) : ContentItem
            data class PrisaRioSection(val title: String, val sections: List<EvriRelSubSection>) : ContentItem {
                data class EvriRelSubSection(val title: String?, val prisaRio: List<ButtonModel<AvailabilityTag>>)
            }
        }
    }

    data class Error(val error: AlertViewModel) : SearchSectionsState
    data object Loading : SearchSectionsState
}
