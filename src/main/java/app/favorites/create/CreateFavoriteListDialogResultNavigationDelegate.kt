/*
 * Callback the create-favorite-list dialog invokes after a list is created and synced.
 */
package app.favorites.create

import com.norvabex.mobile.common.viewmodels.shared.DismissibleViewModel

interface CreateFavoriteListDialogResultNavigationDelegate : DismissibleViewModel {
    suspend fun deliverResult()
}
