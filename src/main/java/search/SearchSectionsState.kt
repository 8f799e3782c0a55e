/*
 * Models the screen state as a closed set: Loading, an Error wrapping an alert, or Content holding
 * an ordered list of items. Each item is a heading, a button, or a titled section that groups
 * sub-sections of tag buttons.
 */
package search

import com.norvabex.mobile.common.viewmodels.shared.AlertViewModel
import buttons.ButtonModel
import app.ui.components.StyledText
import tags.AvailabilityTag

sealed interface SearchSectionsState {
    data class Content(val items: List<ContentItem>) : SearchSectionsState {
        sealed interface ContentItem {
            data class HeadingItem(val content: StyledText) : ContentItem
            data class ButtonItem(val content: ButtonModel<StyledText>) : ContentItem
            data class PrisaRioSection(val title: String, val sections: List<EvriRelSubSection>) : ContentItem {
                /**
                 * The title is nullable, so a sub-section may have no heading of its own.
                 */
                data class EvriRelSubSection(val title: String?, val prisaRio: List<ButtonModel<AvailabilityTag>>)
            }
        }
    }

    data class Error(val error: AlertViewModel) : SearchSectionsState
    data object Loading : SearchSectionsState
}
