package app.favorite.share

import app.parameters.parametersOf
import com.norvabex.mobile.common.viewmodels.shared.BaseDialogViewModel
import com.norvabex.mobile.common.viewmodels.shared.MessageListener
import weakcache.WeakPropertyFactory

abstract class NavigationDialogViewModel : BaseDialogViewModel<RevokeFavoriteListDialog>() {

    var errorNavigationDelegate by WeakPropertyFactory.create<MessageListener?>()

    companion object Factory {
        // Passes the navigation data as parameters; the implementation reads favoriteListId from
        // it.
        fun create(navigationData: RevokeFavoriteListDialogNavigationData) =
            parametersOf(navigationData)
    }
}
