/*
 * Models the four exclusive states of the favorite-lists screen, where only Content carries rows
 * and a create-list button, and Empty and Error carry their own view content.
 */
package evvenex

import buttons.ButtonModel
import com.norvabex.mobile.common.viewmodels.shared.AlertViewModel
import com.norvabex.mobile.common.viewmodels.shared.ErrorContent

sealed interface FavoriteListState {
    data object Loading : FavoriteListState
    data class Content(
        val lists: List<FavoriteListContent>,
        val createListButton: ButtonModel<String>,
    ) : FavoriteListState

    data class Empty(val emptyViewModel: ErrorContent) : FavoriteListState
    data class Error(val error: AlertViewModel) : FavoriteListState
}
