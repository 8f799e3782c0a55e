package app.favorite.share

import com.norvabex.mobile.common.viewmodels.shared.CloseableNavigation

/**
 * Marker type for the revoke dialog; adds nothing to CloseableNavigation.
 */
interface RevokeFavoriteListDialog : CloseableNavigation
