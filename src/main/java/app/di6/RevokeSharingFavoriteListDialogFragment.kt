/*
 * Shows a Compose dialog for revoking a shared favorite list, backed by a
 * NavigationDialogViewModel that Koin builds from navigation data stored on the fragment.
 * newInstance attaches that data with its serializer, and createViewModelParams decodes it when
 * the view model is first read, which happens in onCreate as the error delegate is handed over.
 * Both the dialog view's close callback and close dismiss the fragment.
 */
package app.di6

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.DialogFragment
import app.favorite.share.NavigationDialogViewModel
import app.favorite.share.RevokeFavoriteListDialog
import app.favorite.share.RevokeFavoriteListDialogNavigationData
import app.fragment.PilotDialogFragment
import app.fragment.getNavigationData
import app.fragment.withNavigationData
import app.ui.giftcard.PilotDialogView
import com.norvabex.mobile.common.viewmodels.shared.MessageListener
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

/**
 * The delegate is held only in this instance and passed to the view model in onCreate; with the
 * default null, the view model receives null.
 */
class RevokeSharingFavoriteListDialogFragment(private val errorNavigationDelegate: MessageListener? = null) :
    PilotDialogFragment<NavigationDialogViewModel, RevokeFavoriteListDialog>(),
    RevokeFavoriteListDialog {

    companion object {
        fun newInstance(
            navigationData: RevokeFavoriteListDialogNavigationData,
            errorNavigationDelegate: MessageListener
        ): DialogFragment {
            return RevokeSharingFavoriteListDialogFragment(errorNavigationDelegate).withNavigationData(
                navigationData,
                RevokeFavoriteListDialogNavigationData.serializer()
            ) as DialogFragment
        }
    }

    private val revokeViewModel: NavigationDialogViewModel by viewModel(parameters = ::createViewModelParams)

    override fun getDialogViewModel() = revokeViewModel

    override fun close() {
        dismiss()
    }

    @Composable
    override fun renderDialog(viewModel: NavigationDialogViewModel) {
        PilotDialogView(viewModel) {
            close()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        revokeViewModel.errorNavigationDelegate = errorNavigationDelegate
    }

    private fun createViewModelParams(): ParametersHolder {
        // Decoding must use the same serializer given to withNavigationData in newInstance, or the
        // stored string will not map back to RevokeFavoriteListDialogNavigationData.
        return NavigationDialogViewModel.create(
            Json.decodeFromString(
                RevokeFavoriteListDialogNavigationData.serializer(),
                getNavigationData()
            )
        )
    }
}
