package favorite.detail

import app.favorite.share.RevokeFavoriteListDialogNavigationData
import app.favorite.share.ShareFavoriteListDialogNavigationData
import favorites.edit.EditFavoriteListDialogNavigationData
import search.filter.FiltersNavigator

/**
 * Where the own favourite list screen goes: its tabs' navigation (FavoriteDetailView), the filters,
 * and the share, revoke and edit dialogs that its toolbar and share sheet open.
 */
interface FavoriteListDetailNavigator : FavoriteDetailView, FiltersNavigator {
    fun navigateToDetail(navigationData: ShareFavoriteListDialogNavigationData)

    fun navigateToList(navigationData: RevokeFavoriteListDialogNavigationData)

    fun navigateToEdit(navigationData: EditFavoriteListDialogNavigationData)
}
