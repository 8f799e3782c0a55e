/*
 * Contract the create-favorite-list dialog binds to: a fixed title, a text field, a create button
 * carrying loading and enabled state, and an error message flow that holds null when no error is
 * shown.
 */
package app.favorites.create

import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import com.norvabex.mobile.common.viewmodels.shared.ErrorMessageViewModel
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import components.TextField

abstract class CreateFavoriteListDialogViewModel : NavigableViewModel<CreateFavoriteListNavigator>() {
    abstract val title: String
    abstract val textField: TextField
    abstract val createButton: ActionButtonState<String>
    abstract val errorMessage: MutableStateFlow<ErrorMessageViewModel?>

    /**
     * Passing null clears the receiver that is notified after a successful create.
     */
    abstract fun setResultNavigationDelegate(navigationDelegate: CreateFavoriteListDialogResultNavigationDelegate?)
}
