package favorite.copy

import androidx.compose.runtime.Composable
import app.favorites.CopySharedFavoritesNavigationData
import app.favorites.CopySharedFavoritesViewModel
import app.favorites.CopySharedFavoritesView as CopySharedFavoritesNavigation
import app.fragment.ViewModelFragment
import app.fragment.getNavigationData
import app.fragment.withNavigationData
import com.norvabex.android.favorite.list.SharedFavoriteListActivity
import com.norvabex.android.favorite.lists.EvveNexActivity
import favorite.detail.FavoriteListDetailResultsNavigationData
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The sheet that copies a shared list into the user's own lists, added over
 * SharedFavoriteListActivity. Cancel removes it; once copied, closing finishes the shared list
 * with its copied result and opening the copy shows it among the favourite lists.
 */
class CopySharedFavoritesFragment :
    ViewModelFragment<CopySharedFavoritesViewModel, CopySharedFavoritesNavigation>(),
    CopySharedFavoritesNavigation {

    companion object {
        fun newInstance(navigationData: CopySharedFavoritesNavigationData): CopySharedFavoritesFragment =
            CopySharedFavoritesFragment().withNavigationData(
                navigationData,
                CopySharedFavoritesNavigationData.serializer(),
            ) as CopySharedFavoritesFragment
    }

    override val viewModel: CopySharedFavoritesViewModel by viewModel {
        CopySharedFavoritesViewModel.createRoute(
            Json.decodeFromString(CopySharedFavoritesNavigationData.serializer(), getNavigationData())
        )
    }

    @Composable
    override fun Content(viewModel: CopySharedFavoritesViewModel) {
        CopySharedFavoritesView(viewModel)
    }

    override fun close() {
        parentFragmentManager.popBackStack()
    }

    override fun dismiss2() {
        (activity as? SharedFavoriteListActivity)?.finishAfterCopy()
    }

    // Opens the copied list on the favourite lists screen, in place of the shared one.
    override fun navigate(navigationData: FavoriteListDetailResultsNavigationData) {
        val host = activity ?: return
        startActivity(EvveNexActivity.createIntentWithData(host, navigationData))
        host.finish()
    }
}
