package app.favorite.share

import org.koin.core.parameter.parametersOf
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import com.norvabex.mobile.common.viewmodels.shared.MessageListener

abstract class ShareFavoriteListDialogViewModel : NavigableViewModel<ShareFavoriteListDialog>() {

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
