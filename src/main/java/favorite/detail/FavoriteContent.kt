/*
 * Models the four states the favorite detail screen can render; matching on this sealed interface
 * covers loaded items, a revoked-sharing notice, an empty view and an error alert.
 */
package favorite.detail

import app.resources5.ImageResource
import com.norvabex.mobile.common.viewmodels.shared.AlertViewModel
import com.norvabex.mobile.common.viewmodels.shared.ErrorContent
import buttons.ButtonModel

sealed interface FavoriteContent {
    data class Content(
        val key: String,
        val count: Int?,
        val itemContent: List<ListItem>
    ) : FavoriteContent

    data class SharingRevoked(
        val image: ImageResource,
        val title: String,
        val message: String,
        val actionButton: ButtonModel<String>
    ) : FavoriteContent

    data class Empty(val emptyViewModel: ErrorContent) : FavoriteContent
    data class Error(val error: AlertViewModel) : FavoriteContent
}
