/*
 * Shows the favorite-list edit sheet as a dialog and routes the navigator callbacks that come from
 * its view model. newInstance serializes the navigation data into the fragment, and the lazy
 * viewModel block decodes it again to build the view model. Delete and rename requests first
 * dismiss this dialog, then open either a yes/no alert or the rename dialog. The Translator used
 * for the alert text is injected in onCreate.
 */
package app.favorite.edit

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.favorite.rename.RenameFavoriteListDialogNavigationData
import app.favorite.rename2.RenameFavoriteListDialogFragment
import app.fragment.PilotDialogFragment
import app.fragment.ToolbarActions
import app.fragment.getNavigationData
import app.fragment.withNavigationData
import app.di4.ResourceKey
import app.injection8.YesNoDialog
import app.resources4.AppScope
import app.injection.ResourceIds
import com.norvabex.android.common.view.ToolbarView
import favorites.edit.EditFavoriteListBaseViewModel
import favorites.edit.EditFavoriteListDialogNavigationData
import favorites.edit.EditFavoriteListNavigator
import i18n.Translator
import javax.inject.Inject
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class EditFavoriteListDialogFragment : PilotDialogFragment<EditFavoriteListBaseViewModel, EditFavoriteListNavigator>(), EditFavoriteListNavigator, ToolbarActions {
    @Inject
    lateinit var stringSource: Translator

    /**
     * Set only by newInstance and run by the alert's yes button. While it is null, confirming the
     * delete does nothing.
     */
    private var onDeleteAction: (() -> Unit)? = null

    override fun handleBack(): Boolean = false

    override fun close() = dismiss()

    /**
     * Decoded on first access, so getNavigationData must return the JSON that newInstance stored
     * through withNavigationData with this same serializer.
     */
    private val editViewModel: EditFavoriteListBaseViewModel by viewModel {
        EditFavoriteListBaseViewModel.toDialogData(
            Json.decodeFromString(
                EditFavoriteListDialogNavigationData.serializer(),
                getNavigationData(),
            ),
        )
    }

    override fun getDialogViewModel(): EditFavoriteListBaseViewModel = editViewModel

    @Composable
    override fun renderDialog(viewModel: EditFavoriteListBaseViewModel) {
        PilotSheetView(viewModel, ::close)
    }

    private fun showDeleteAlert() {
        // Copied to a local so the null check smart-casts. With no activity the request is dropped
        // and this dialog stays open.
        val activity = activity

        if (activity != null) {
            // Dismissing first makes the alert replace this dialog instead of stacking over it.
            // The alert reads stringSource, which onCreate must already have injected.
            close()

            YesNoDialog(
                context = activity,
                title = stringSource.translate(ResourceKey.FAVORITE_LIST_ALERT_DELETE_TITLE),
                text = stringSource.translate(ResourceKey.FAVORITE_LIST_ALERT_DELETE_MESSAGE),
                topImageResource = ResourceIds.deleteAlertIcon,
                listener =
                    object : YesNoDialog.YesNoListener {
                        override fun onYes() {
                            onDeleteAction?.invoke()
                        }

                        override fun onNo() {
                        }
                    },
            )
                .show()
        }
    }

    override fun onDeleteRequested() {
        showDeleteAlert()
    }

    override fun onRenameRequested(navigationData: RenameFavoriteListDialogNavigationData) {
        val activity = activity

        if (activity != null) {
            close()
            val fragment = RenameFavoriteListDialogFragment.newInstance(navigationData)
            // Shown on the activity's fragment manager, so it does not depend on this dialog,
            // which close has just dismissed.
            fragment.show(activity.supportFragmentManager, fragment.tag)
        }
    }

    companion object {
        /**
         * The cast narrows withNavigationData's result back to this class so that apply can set
         * the delete callback after the arguments are attached.
         */
        fun newInstance(
            navigationData: EditFavoriteListDialogNavigationData,
            onDeleteAction: () -> Unit,
        ) = (
            EditFavoriteListDialogFragment().withNavigationData(
                navigationData,
                EditFavoriteListDialogNavigationData.serializer(),
            ) as EditFavoriteListDialogFragment
        ).apply { this.onDeleteAction = onDeleteAction }
    }

    override fun onToolbarAction(toolbarView: ToolbarView) = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and before any delete request can build the alert that reads
        // stringSource.
        AppScope.get().injectMembers(this)
    }
}
