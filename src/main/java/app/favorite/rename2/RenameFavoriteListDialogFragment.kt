/*
 * Hosts the rename-favorite-list dialog as a fragment that is also its own navigator. newInstance
 * stores the navigation data, serialized, in the fragment arguments. The Koin view model is then
 * built from that data, decoded with the same serializer. renderDialog draws the Compose view and
 * wires its dismiss callback to close().
 */
package app.favorite.rename2

import androidx.compose.runtime.Composable
import app.favorite.rename.RenameFavoriteListDialogNavigationData
import app.favorite.rename.RenameFavoriteListDialogNavigator
import app.favorite.rename.RenameFavoriteListDialogViewModel
import app.fragment.PilotDialogFragment
import app.fragment.getNavigationData
import app.fragment.withNavigationData
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class RenameFavoriteListDialogFragment :
    PilotDialogFragment<RenameFavoriteListDialogViewModel, RenameFavoriteListDialogNavigator>(),
    RenameFavoriteListDialogNavigator,
    KoinComponent {
    companion object {
        /**
         * The serializer here must match the one in createViewModelParams, or the later Json
         * decode throws. The result of withNavigationData is cast back to this class.
         */
        fun newInstance(navigationData: RenameFavoriteListDialogNavigationData): RenameFavoriteListDialogFragment =
            RenameFavoriteListDialogFragment().withNavigationData(
                navigationData,
                RenameFavoriteListDialogNavigationData.serializer(),
            ) as RenameFavoriteListDialogFragment
    }

    /**
     * Koin resolves this lazily on first access, so the arguments must already hold navigation
     * data by then.
     */
    private val viewModel: RenameFavoriteListDialogViewModel by viewModel { createViewModelParams() }

    override fun getDialogViewModel(): RenameFavoriteListDialogViewModel = this.viewModel

    @Composable
    override fun renderDialog(viewModel: RenameFavoriteListDialogViewModel) {
        RenameFavoriteListDialogView(
            viewModel = viewModel,
            onDismiss = { close() },
        )
    }

    // Clears the displayed error message.
    override fun dismissAction() {
        getDialogViewModel().error.value = null
    }

    // Decodes the navigation data from the fragment arguments into view model parameters.
    private fun createViewModelParams() =
        RenameFavoriteListDialogViewModel.createRoute(
            Json.decodeFromString(RenameFavoriteListDialogNavigationData.serializer(), getNavigationData())
        )
}
