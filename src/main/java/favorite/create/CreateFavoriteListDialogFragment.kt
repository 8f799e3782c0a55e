/*
 * Shows the create-favorite-list dialog as a PilotDialogFragment that also serves as its own
 * CreateFavoriteListNavigator. A Koin-provided view model is handed to the base class and rendered
 * as CreateFavoriteListDialogView, whose dismiss calls close(). The constructor takes a result
 * navigation delegate, which onCreate passes to the view model. The Factory requires that delegate
 * to be non-null, while the bare constructor defaults it to null.
 */
package favorite.create

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.favorites.create.CreateFavoriteListDialogViewModel
import app.favorites.create.CreateFavoriteListNavigator
import app.favorites.create.CreateFavoriteListDialogResultNavigationDelegate
import app.fragment.PilotDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class CreateFavoriteListDialogFragment(private val createFavoriteListDialogResultNavigationDelegate: CreateFavoriteListDialogResultNavigationDelegate? = null) :
        PilotDialogFragment<
                CreateFavoriteListDialogViewModel,
                CreateFavoriteListNavigator,
                >(), KoinComponent, CreateFavoriteListNavigator {

    private val viewModel: CreateFavoriteListDialogViewModel by viewModel()

    override fun getDialogViewModel(): CreateFavoriteListDialogViewModel = viewModel

    @Composable
    override fun renderDialog(viewModel: CreateFavoriteListDialogViewModel) =
        CreateFavoriteListDialogView(viewModel = viewModel, onDismiss = { close() })

    /**
     * Dismissing clears the error message so no stale error stays in the view model.
     */
    override fun dismissAction() {
        viewModel.errorMessage.value = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate so the fragment is set up first; a null delegate is
        // passed through unchanged.
        viewModel.setResultNavigationDelegate(navigationDelegate = createFavoriteListDialogResultNavigationDelegate)
    }

    companion object Factory {
        fun create(createFavoriteListDialogResultNavigationDelegate: CreateFavoriteListDialogResultNavigationDelegate): CreateFavoriteListDialogFragment {
            return CreateFavoriteListDialogFragment(
                createFavoriteListDialogResultNavigationDelegate = createFavoriteListDialogResultNavigationDelegate
            )
        }
    }
}
