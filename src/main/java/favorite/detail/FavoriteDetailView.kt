/*
 * Navigation and display contract that the favorite detail view model drives: it routes to comment
 * editing and list sharing, switches between loading and content states, shows messages and
 * reloads content.
 */
package favorite.detail

import app.favorite.editcomment.EditFavoriteCommentNavigationData
import app.favorite.share.ShareFavoriteListSheetNavigationData
import app.kiosk.search.ListDetailNavigator
import app.kiosk.search.ListNavigator
import com.norvabex.mobile.common.viewmodels.shared.TransitionHost

interface FavoriteDetailView : TransitionHost, ListNavigator, ListDetailNavigator {

    fun navigateToRoute(navigationData: EditFavoriteCommentNavigationData)

    fun navigateToDetail(navigationData: ShareFavoriteListSheetNavigationData)

    fun showLoadingState()

    fun showMessage(message: String)

    fun showContentState()

    fun refreshContent()
}
