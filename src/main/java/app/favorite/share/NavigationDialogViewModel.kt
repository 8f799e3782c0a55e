/*
 * Base view model for the revoke dialog, typed to RevokeFavoriteListDialog navigation, with an
 * error listener whose storage is delegated to WeakPropertyFactory.
 */
package app.favorite.share

import org.koin.core.parameter.parametersOf
import com.norvabex.mobile.common.viewmodels.shared.ProductViewData
import com.norvabex.mobile.common.viewmodels.shared.MessageListener
import weakcache.WeakPropertyFactory

abstract class NavigationDialogViewModel : ProductViewData<RevokeFavoriteListDialog>() {

    var errorNavigationDelegate: MessageListener? by WeakPropertyFactory.create()

    companion object Factory {
        // Wraps the navigation data as Koin parameters for the definition that builds the view
        // model.
        fun create(navigationData: RevokeFavoriteListDialogNavigationData) =
            parametersOf(navigationData)
    }
}
