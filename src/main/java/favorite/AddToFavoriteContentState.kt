package favorite

import com.norvabex.mobile.common.viewmodels.shared.AlertViewModel

/**
 * What the add-to-favourite screen shows under its header: one switch per favourite list, an error
 * with its retry, or the loading placeholder while the lists load.
 */
sealed interface AddToFavoriteContentState {
    data class Content(val switches: List<FavoriteListSwitchContent>) : AddToFavoriteContentState

    data class Error(val errorViewModel: AlertViewModel) : AddToFavoriteContentState

    data object Loading : AddToFavoriteContentState
}
