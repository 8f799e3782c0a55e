/*
 * Base for favorite-list edit sheets: subclasses supply cancel and action buttons, and the
 * inherited properties read them through getters.
 */
package favorites.edit

import com.norvabex.mobile.common.viewmodels.shared.PilotSheetViewModel as BaseViewModel
import org.koin.core.parameter.parametersOf
import buttons.ButtonModel
import tags.AvailabilityTag

abstract class EditFavoriteListBaseViewModel : BaseViewModel<EditFavoriteListNavigator>() {
	companion object {
		/**
		 * Wraps the navigation data in Koin parameters for resolving the dialog's view model.
		 */
		fun toDialogData(navigationData: EditFavoriteListDialogNavigationData) = parametersOf(navigationData)
	}

	abstract override val title: String
	abstract val cancelAction: ButtonModel<String>
	abstract val actions: List<ButtonModel<AvailabilityTag>>
	override val cancelButton: ButtonModel<String> get() = cancelAction
	override val buttons: List<ButtonModel<AvailabilityTag>> get() = actions
}
