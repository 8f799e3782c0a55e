/*
 * Abstract view model for the add-to-favorite screen. It exposes header, list title, error,
 * no-internet and loading state for the view to render. Implementations report errors through the
 * mutable errorMessages flow and content state through navigationEvents. addToFavorite is a
 * suspend call, so it must run inside a coroutine. The screen gets its navigation data from
 * createRoute as Koin parameters.
 */
package favorite

import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import com.norvabex.mobile.common.viewmodels.shared.ErrorMessageViewModel
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import com.norvabex.mobile.common.viewmodels.shared.NoInternetViewModel
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import buttons.ButtonModel

abstract class AddToFavoriteViewModel : NavigableViewModel<AddToFavoriteView>() {

    /**
     * Mutable and nullable, so implementations can set, replace or clear the shown message.
     */
    abstract val errorMessages: MutableStateFlow<ErrorMessageViewModel?>

    /**
     * The lists to switch, an error, or loading.
     */
    abstract val navigationEvents: StateFlow<AddToFavoriteContentState>

    abstract val headerContent: AddToFavoriteHeaderContent
    abstract val listTitle: ButtonModel<String>
    abstract val noInternet: NoInternetViewModel
    abstract val errorText: ActionButtonState<String>
    /**
     * Nullable, unlike the other members, so an implementation may supply no loading toolbar.
     */
    abstract val loadingState: ToolbarViewModelBase?

    abstract suspend fun addToFavorite()

    companion object {
        // Wraps the navigation data as injection parameters for this screen.
        fun createRoute(navigationData: AddToFavoriteNavigationData) = parametersOf(navigationData)
    }
}
