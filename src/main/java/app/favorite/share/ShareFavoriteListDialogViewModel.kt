/*
 * Base view model for the share dialog. Its error listener is a plain nullable field, and Factory
 * wraps the navigation data as Koin parameters.
 */
package app.favorite.share

import org.koin.core.parameter.parametersOf
import com.norvabex.mobile.common.viewmodels.shared.ProductViewData
import com.norvabex.mobile.common.viewmodels.shared.MessageListener

abstract class ShareFavoriteListDialogViewModel : ProductViewData<ShareFavoriteListDialog>() {

    var errorNavigationDelegate: MessageListener? = null

    companion object Factory {
        fun create(navigationData: ShareFavoriteListDialogNavigationData) =
            parametersOf(navigationData)
    }
}
