package app.favorite.share

import com.norvabex.mobile.common.viewmodels.shared.ClosableViewModel

/**
 * Marker type for the revoke dialog; adds nothing to ClosableViewModel.
 */
interface RevokeFavoriteListDialog : ClosableViewModel
