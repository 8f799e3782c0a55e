package app.favorite.share

import app.parameters.parametersOf
import com.norvabex.mobile.common.viewmodels.shared.BaseDialogViewModel
import com.norvabex.mobile.common.viewmodels.shared.MessageListener

abstract class ShareFavoriteListDialogViewModel : BaseDialogViewModel<ShareFavoriteListDialog>() {

    /**
     * Plain property, unlike the WeakPropertyFactory-backed delegate in NavigationDialogViewModel;
     * null until assigned.
     */
    var errorNavigationDelegate: MessageListener? = null

    companion object Factory {
        fun create(navigationData: ShareFavoriteListDialogNavigationData) =
            parametersOf(navigationData)
    }
}
