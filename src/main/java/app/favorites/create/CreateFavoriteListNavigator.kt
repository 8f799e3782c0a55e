/*
 * Lets the create-favorite-list dialog dismiss itself after a successful create.
 */
package app.favorites.create

import com.norvabex.mobile.common.viewmodels.shared.DismissibleViewModel

interface CreateFavoriteListNavigator : DismissibleViewModel {
    fun close()
}
