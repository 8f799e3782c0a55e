/*
 * Shows a sheet of actions for a favorite list (rename, delete, share, revoke) and hands each
 * chosen action back to the screen that opened it. The view model is built lazily from JSON
 * navigation data kept in the fragment arguments, and onCreate registers the fragment as that view
 * model's navigation delegate. Each action the view model triggers first checks that the fragment
 * is still attached, then dismisses the sheet and then calls the matching callback. The callbacks
 * come only from Factory.create, so create must be used to get a working sheet.
 */
package favorite.options

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.favorite.edit.PilotSheetView
import app.favorite.rename.RenameFavoriteListDialogNavigationData
import app.favorite.share.RevokeFavoriteListDialogNavigationData
import app.favorite.share.ShareFavoriteListDialogNavigationData
import app.fragment.PilotDialogFragment
import app.fragment.extraSerializedData
import app.fragment.withNavigationData
import favorite.options.sheet.FavoriteListOptionsSheetBaseViewModel
import favorite.options.sheet.FavoriteListOptionsSheetNavigationData
import favorite.options.sheet.FavoriteListOptionsSheetView
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel

class FavoriteListOptionsSheetFragment :
    PilotDialogFragment<FavoriteListOptionsSheetBaseViewModel, FavoriteListOptionsSheetView>(),
    FavoriteListOptionsSheetView {
    /**
     * The callbacks are plain fields and are not stored in the arguments, so a fragment that the
     * system recreates has them null and the safe invoke calls below then do nothing.
     */
    private var onRename: ((RenameFavoriteListDialogNavigationData) -> Unit)? = null
    private var onDelete: (() -> Unit)? = null
    private var onShare: ((ShareFavoriteListDialogNavigationData) -> Unit)? = null
    private var onRevoke: ((RevokeFavoriteListDialogNavigationData) -> Unit)? = null

    // The view model parameters are built from the navigation data stored in the arguments.
    private val viewModel: FavoriteListOptionsSheetBaseViewModel by viewModel {
        // The serializer must be the same one that create passes to withNavigationData, or the
        // stored JSON cannot be decoded.
        FavoriteListOptionsSheetBaseViewModel.toDestination(
            Json.decodeFromString(FavoriteListOptionsSheetNavigationData.serializer(), extraSerializedData),
        )
    }

    @Composable
    override fun renderDialog(
        viewModel: FavoriteListOptionsSheetBaseViewModel,
    ) {
        PilotSheetView(
            viewModel = viewModel,
        ) {
            // The sheet's close request ends in dismiss, with no callback invoked.
            close()
        }
    }

    override fun getDialogViewModel(): FavoriteListOptionsSheetBaseViewModel = viewModel

    override fun openShareDialog(navigationData: ShareFavoriteListDialogNavigationData) {
        // With no activity the fragment is detached, so the method returns without dismissing or
        // calling back.
        if (activity == null) return
        // The sheet is dismissed before the callback runs, so any dialog the callback opens
        // appears after this one is gone.
        close()
        onShare?.invoke(navigationData)
    }

    override fun openFavoriteList(navigationData: RevokeFavoriteListDialogNavigationData) {
        if (activity == null) return
        close()
        // Despite the method name, the data goes to onRevoke.
        onRevoke?.invoke(navigationData)
    }

    override fun onDeleteRequested() {
        if (activity == null) return
        close()
        onDelete?.invoke()
    }

    override fun close() {
        dismiss()
    }

    override fun onRenameRequested(navigationData: RenameFavoriteListDialogNavigationData) {
        if (activity == null) return
        close()
        onRename?.invoke(navigationData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first read of the lazy viewModel property, so the view model is created here
        // from the arguments and gets its delegate before any action can be triggered.
        getDialogViewModel().navigationDelegate = this
    }

    companion object Factory {

        fun create(
            navigationData: FavoriteListOptionsSheetNavigationData,
            onRename: (RenameFavoriteListDialogNavigationData) -> Unit,
            onDelete: () -> Unit,
            onShare: (ShareFavoriteListDialogNavigationData) -> Unit,
            onRevoke: (RevokeFavoriteListDialogNavigationData) -> Unit,
        ): FavoriteListOptionsSheetFragment {
            // The navigation data is serialized into the arguments, and the result is cast back to
            // this class so the four callback fields can be set on it.
            val fragment = FavoriteListOptionsSheetFragment().withNavigationData(
                navigationData,
                FavoriteListOptionsSheetNavigationData.serializer(),
            ) as FavoriteListOptionsSheetFragment
            fragment.onRename = onRename
            fragment.onDelete = onDelete
            fragment.onShare = onShare
            fragment.onRevoke = onRevoke
            return fragment
        }
    }
}
