/*
 * Declares the state a rename dialog view model exposes: a translated title, the text field, the
 * save button and a nullable error slot. The companion packs the navigation data into Koin
 * parameters.
 */
package app.favorite.rename

import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import com.norvabex.mobile.common.viewmodels.shared.ErrorMessageViewModel
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.parameter.parametersOf
import components.TextField

abstract class RenameFavoriteListDialogViewModel : NavigableViewModel<RenameFavoriteListDialogNavigator>() {
    companion object {
        /**
         * Passes the navigation data as the only Koin parameter.
         */
        fun createRoute(navigationData: RenameFavoriteListDialogNavigationData) =
            parametersOf(
                navigationData,
            )
    }

    abstract val title: String
    abstract val formState: TextField
    abstract val nameField: ActionButtonState<String>
    /**
     * Null while there is nothing to show; the implementation fills it when the rename call
     * reports a failure.
     */
    abstract val error: MutableStateFlow<ErrorMessageViewModel?>
}
