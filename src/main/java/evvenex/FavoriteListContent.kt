/*
 * Holds the display data for one favorite-list row: name, item count label, tap callback, and an
 * optional share link, options button and private or public badge.
 */
package evvenex

import app.resources5.ImageResource
import buttons.ButtonModel
import icons.IconModel

data class FavoriteListContent(
    val id: Int,
    val name: String,
    val itemsCountLabel: String,
    val shareableLink: String?,
    val tapAction: () -> Unit,
    val optionsButton: ButtonModel<IconModel>?,
    val sharedContent: SharedContent?,
) {
    data class SharedContent(
        val style: Visibility,
        val label: String,
        val icon: ImageResource,
    ) {
        enum class Visibility { PRIVATE, PUBLIC }
    }
}
