/*
 * Declares the state a create-favorite-list screen exposes: the create button state, a nullable
 * error message flow, the text input, the toolbar and the no-internet view model. Navigation comes
 * from NavigableViewModel typed to CreateFavoriteListViewModel.
 */
package evvenex.create

import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import com.norvabex.mobile.common.viewmodels.shared.ErrorMessageViewModel
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import com.norvabex.mobile.common.viewmodels.shared.NoInternetViewModel
import components.TextField
import kotlinx.coroutines.flow.MutableStateFlow

abstract class CreateFavoriteListBaseViewModel : NavigableViewModel<CreateFavoriteListViewModel>() {
    abstract val nameField: ActionButtonState<String>
    abstract val errorMessage: MutableStateFlow<ErrorMessageViewModel?>
    abstract val inputField: TextField
    abstract val toolbar: ToolbarViewModelBase
    abstract val noInternetViewModel: NoInternetViewModel
}
