/*
 * Navigation actions the share sheet presenter calls: close, open the share dialog, and
 * openFavoriteList with revoke-dialog data.
 */
package app.favorite.share

import com.norvabex.mobile.common.viewmodels.shared.CloseableNavigation

interface ShareFavoriteListSheetNavigator : CloseableNavigation {

    fun openShareDialog(navigationData: ShareFavoriteListDialogNavigationData)

    fun openFavoriteList(navigationData: RevokeFavoriteListDialogNavigationData)
}
