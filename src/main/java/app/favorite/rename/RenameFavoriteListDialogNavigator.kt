/*
 * Navigation callbacks for the rename dialog; the view model calls close after a successful save.
 */
package app.favorite.rename

import com.norvabex.mobile.common.viewmodels.shared.DismissibleViewModel

interface RenameFavoriteListDialogNavigator : DismissibleViewModel {
    fun close()
}
