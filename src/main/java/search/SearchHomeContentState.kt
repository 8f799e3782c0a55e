/*
 * Models what the search home screen can show: loaded content, a loading placeholder, or an error
 * carrying an alert. Loaded content holds category tiles, each pairing a button with its styling,
 * plus an optional featured section that defaults to null when absent.
 */
package search

import app.resources5.ColorResource
import com.norvabex.mobile.common.viewmodels.shared.AlertViewModel
import com.norvabex.mobile.common.viewmodels.shared.PilotTextImageColorContent
import featured.FeaturedSectionContent
import buttons.ButtonModel

sealed interface SearchHomeContentState {

    data class Content(
        val categories: List<CategoryItem>,
        val featuredSectionContent: FeaturedSectionContent? = null
    ) : SearchHomeContentState {

        data class CategoryItem(
            val button: ButtonModel<PilotTextImageColorContent>,
            val style: Style
        ) {

            /**
             * Each tile carries its own width and index; backgroundColor defaults to null, so
             * tiles built without a colour leave it unset.
             */
            data class Style(
                val tileWidth: TileWidth,
                val index: Int,
                val backgroundColor: ColorResource? = null
            )

            enum class TileWidth {
                SMALL,
                LARGE
            }
        }
    }

    data object Loading : SearchHomeContentState

    data class Error(val error: AlertViewModel) : SearchHomeContentState
}
