/*
 * Base view model for the options sheet of one favorite list. Subclasses supply the list name, the
 * cancel button and the option buttons, which become the sheet's title and buttons.
 */
package favorite.options.sheet

import com.norvabex.mobile.common.viewmodels.shared.PilotSheetViewModel as BaseViewModel
import org.koin.core.parameter.parametersOf
import buttons.ButtonModel
import tags.AvailabilityTag

abstract class FavoriteListOptionsSheetBaseViewModel :
    BaseViewModel<FavoriteListOptionsSheetView>() {

    companion object {
        /**
         * Wraps the navigation data as Koin parameters for the injected view model.
         */
        fun toDestination(navigationData: FavoriteListOptionsSheetNavigationData) = parametersOf(navigationData)
    }

    abstract val listName: String
    abstract override val cancelButton: ButtonModel<String>
    abstract val options: List<ButtonModel<AvailabilityTag>>
    override val title: String get() = listName
    override val buttons: List<ButtonModel<AvailabilityTag>> get() = options
}
