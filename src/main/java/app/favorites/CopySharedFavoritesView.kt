package app.favorites

import com.norvabex.mobile.common.viewmodels.shared.CloseableNavigation
import favorite.detail.FavoriteListDetailResultsNavigationData

/**
 * Represents the interface for the "Copy Shared Favorite List" view, handling navigation and UI
 * state transitions.
 */
interface CopySharedFavoritesView : CloseableNavigation {

    /**
     * Dismisses the view.
     */
    fun dismiss2()

    /**
     * Triggers navigation to the favorite list detail screen.
     *
     * @param navigationData The navigation data for the target screen.
     */
    fun navigate(navigationData: FavoriteListDetailResultsNavigationData)
}
