package favorite.detail

import com.norvabex.mobile.common.viewmodels.shared.CloseableNavigation
import search.filter.FiltersNavigator

/**
 * Host screen that joins filter navigation, the detail view and closing. Saving a shared list
 * opens the copy screen, or invites to log in when the save is refused.
 */
interface FavoriteDetailScreen: FiltersNavigator, FavoriteDetailView, CloseableNavigation {

    fun showCopyFavorites()

    fun showLoginInvitation()

    /** Leaves a shared list for the user's own lists. */
    fun openEvveNex()
}
