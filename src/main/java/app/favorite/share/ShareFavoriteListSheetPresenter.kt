/*
 * Base contract for the share sheet. Subclasses supply the message, the cancel button and the
 * action buttons, and the sheet title is read from message. createScreen wraps navigation data as
 * Koin parameters for building the implementation.
 */
package app.favorite.share

import com.norvabex.mobile.common.viewmodels.shared.PilotSheetViewModel as BaseViewModel
import tags.AvailabilityTag
import org.koin.core.parameter.parametersOf
import buttons.ButtonModel as ActionItem

abstract class ShareFavoriteListSheetPresenter :
    BaseViewModel<ShareFavoriteListSheetNavigator>() {

    companion object {
        fun createScreen(
            navigationData: ShareFavoriteListSheetNavigationData
        ) =
            parametersOf(navigationData)
    }

    abstract override val cancelButton: ActionItem<String>

    abstract val message: String
    override val title: String get() = message

    abstract override val buttons: List<ActionItem<AvailabilityTag>>
}
