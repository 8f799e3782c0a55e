/*
 * Callbacks the edit sheet fires: rename receives the list id and current name, while delete and
 * close take no arguments.
 */
package favorites.edit

import app.favorite.rename.RenameFavoriteListDialogNavigationData
import com.norvabex.mobile.common.viewmodels.shared.CloseableNavigation

interface EditFavoriteListNavigator : CloseableNavigation {
	fun onRenameRequested(navigationData: RenameFavoriteListDialogNavigationData)
	fun onDeleteRequested()
}
