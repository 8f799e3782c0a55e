/*
 * Shows a Compose sheet of sharing options for a favorite list and hands the user's choice back to
 * the caller through two callbacks. newInstance stores the navigation data and sets the callbacks
 * on the new instance. onCreate then makes this fragment the presenter's navigation delegate, so
 * the presenter can call openShareDialog or openFavoriteList. Each of these dismisses the sheet
 * first and then passes the follow-up data to the matching callback, which can open the share or
 * revoke dialog.
 */
package app.di6

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.favorite.edit.PilotSheetView
import app.favorite.share.RevokeFavoriteListDialogNavigationData
import app.favorite.share.ShareFavoriteListDialogNavigationData
import app.favorite.share.ShareFavoriteListSheetNavigationData
import app.favorite.share.ShareFavoriteListSheetNavigator
import app.favorite.share.ShareFavoriteListSheetPresenter
import app.fragment.PilotDialogFragment
import app.fragment.getNavigationData
import app.fragment.withNavigationData
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

class ShareFavoriteListSheetFragment :
    PilotDialogFragment<ShareFavoriteListSheetPresenter, ShareFavoriteListSheetNavigator>(),
    ShareFavoriteListSheetNavigator {

    /**
     * Both callbacks are set only by newInstance and held only in this instance; when they are
     * null, the ?.invoke calls below do nothing.
     */
    private var onShareAction: ((ShareFavoriteListDialogNavigationData) -> Unit)? = null
    private var onRevoke: ((RevokeFavoriteListDialogNavigationData) -> Unit)? = null

    companion object {
        fun newInstance(
            navigationData: ShareFavoriteListSheetNavigationData,
            onShareAction: (ShareFavoriteListDialogNavigationData) -> Unit,
            onRevoke: (RevokeFavoriteListDialogNavigationData) -> Unit
        ): ShareFavoriteListSheetFragment {
            return (ShareFavoriteListSheetFragment().withNavigationData(
                navigationData,
                ShareFavoriteListSheetNavigationData.serializer()
            ) as ShareFavoriteListSheetFragment).apply {
                this.onShareAction = onShareAction
                this.onRevoke = onRevoke
            }
        }
    }

    private val sheetViewModel: ShareFavoriteListSheetPresenter by viewModel(parameters = ::createViewModelParams)

    override fun getDialogViewModel() = sheetViewModel

    override fun openShareDialog(navigationData: ShareFavoriteListDialogNavigationData) {
        // When the fragment is detached, neither dismiss nor the callback runs. When attached, the
        // sheet is dismissed before the callback receives the share data.
        if (activity != null) {
            close()
            onShareAction?.invoke(navigationData)
        }
    }

    override fun openFavoriteList(navigationData: RevokeFavoriteListDialogNavigationData) {
        // Uses the same guard and order as openShareDialog, with the revoke data going to
        // onRevoke.
        if (activity != null) {
            close()
            onRevoke?.invoke(navigationData)
        }
    }

    override fun close() {
        dismiss()
    }

    @Composable
    override fun renderDialog(viewModel: ShareFavoriteListSheetPresenter) {
        PilotSheetView(viewModel) {
            close()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sheetViewModel.navigationDelegate = this
    }

    private fun createViewModelParams(): ParametersHolder {
        return ShareFavoriteListSheetPresenter.createScreen(
            Json.decodeFromString(
                ShareFavoriteListSheetNavigationData.serializer(),
                getNavigationData()
            )
        )
    }
}
