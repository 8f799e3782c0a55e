/*
 * Hosts the favorite-list creation screen as a fragment that draws its Koin-provided view model
 * with CreateFavoriteListView. It also implements CreateFavoriteListViewModel, the second type
 * argument of ViewModelFragment. Closing triggers the activity's back dispatcher and then runs the
 * optional constructor callback.
 */
package favorite.create

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import app.fragment.ToolbarActions
import app.fragment.ViewModelFragment
import com.norvabex.android.common.view.ToolbarView
import evvenex.create.CreateFavoriteListBaseViewModel
import evvenex.create.CreateFavoriteListViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class CreateFavoriteListFragment(
    private val dismissAction: (() -> Unit)? = null
) :
    ViewModelFragment<CreateFavoriteListBaseViewModel, CreateFavoriteListViewModel>(),
    KoinComponent, CreateFavoriteListViewModel, ToolbarActions {

    override fun handleBack(): Boolean {
        return false
    }

    /**
     * Requires attachment to a ComponentActivity, because the cast throws for a null or other
     * activity. The back dispatch runs before the callback.
     */
    override fun close() {
        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        dismissAction?.invoke()
    }

    /**
     * This override is separate from the constructor property of the same name. It only clears the
     * shown error.
     */
    override fun dismissAction() {
        favoriteListViewModel.errorMessage.value = null
    }

    companion object {
        /**
         * With a null callback, close only dispatches back.
         */
        fun create(
            dismissAction: (() -> Unit)? = null
        ) = CreateFavoriteListFragment(dismissAction)
    }

    @Composable
    override fun Content(viewModel: CreateFavoriteListBaseViewModel) {
        CreateFavoriteListView(viewModel)
    }

    /**
     * Koin resolves this lazily on first access. Both the viewModel getter and dismissAction read
     * it.
     */
    private val favoriteListViewModel: CreateFavoriteListBaseViewModel by viewModel()

    override val viewModel: CreateFavoriteListBaseViewModel get() = favoriteListViewModel

    override fun onToolbarAction(toolbarView: ToolbarView): Boolean {
        return false
    }
}
