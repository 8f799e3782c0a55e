package app.favorite.list

import androidx.compose.runtime.Composable
import app.fragment.ToolbarActions
import app.fragment.ViewModelFragment
import app.fragment.readNavigationData
import app.fragment.use
import com.norvabex.android.common.view.ToolbarView
import com.norvabex.android.favorite.add.AddToFavoriteActivity
import com.norvabex.android.favorite.editcomment.EditFavoriteCommentActivity
import com.norvabex.android.favorite.lists.EvveNexActivity
import com.norvabex.android.search.filters.FiltersActivity
import app.store.ProductViewDataImpl
import search.filter.ItemFiltersNavigationData
import kotlinx.serialization.json.Json
import com.norvabex.android.R
import app.ui.extensions.launchIntent
import favorite.detail.FavoriteListDetailNavigator
import favorite.detail.FavoriteListDetailResultsNavigationData
import favorite.detail.FavoriteListDetailViewModel
import favorites.edit.FavoriteListNavigationData
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import app.favorite.editcomment.FavoriteListRoute
import app.bridges.ViewDataMapper
import app.imagemapping.ActivityIntents.openProductDetail
import favorite.create.CreateFavoriteListFragment
import app.favorite.edit.FavoriteListDialogFragment
import app.favorite.share.RevokeFavoriteListDialogNavigationData
import app.favorite.share.ShareFavoriteListDialogNavigationData
import app.favorite.share.ShareFavoriteListSheetNavigationData
import app.favorite.share.ShareFavoriteListSheetNavigator
import app.di6.RevokeSharingFavoriteListDialogFragment
import app.di6.ShareFavoriteListDialogFragment
import app.di6.ShareFavoriteListSheetFragment
import app.navigation3.ItemDetailNavigationData

/**
 * Acts as its own navigator, so the view model's navigation calls land in the overrides below,
 * alongside the share sheet and toolbar callbacks.
 */
class FavoriteProductListFragment : ViewModelFragment<FavoriteListDetailViewModel, FavoriteListDetailNavigator>(),
    KoinComponent, FavoriteListDetailNavigator, ShareFavoriteListSheetNavigator, ToolbarActions {

    companion object {

        /**
         * Stores the navigation data with this serializer. The viewModel delegate decodes it with
         * the same one, so both must change together.
         */
        fun newInstance(navigationData: FavoriteListDetailResultsNavigationData): FavoriteProductListFragment {
            val fragment = FavoriteProductListFragment()
            return use(
                fragment,
                navigationData,
                FavoriteListDetailResultsNavigationData.serializer()
            ) as FavoriteProductListFragment
        }

    }

    /**
     * Built on first access. decodeFromString throws if the stored data does not match the
     * serializer.
     */
    override val viewModel: FavoriteListDetailViewModel by viewModel {
        // navigation data handed over in newInstance
        val navigationData = Json.decodeFromString(
            FavoriteListDetailResultsNavigationData.serializer(),
            readNavigationData(this)
        )
        FavoriteListDetailViewModel.parameters(navigationData)
    }

    /**
     * Returning false leaves toolbar actions unconsumed here.
     */
    override fun onToolbarAction(toolbarView: ToolbarView): Boolean {
        return false
    }

    @Composable
    override fun Content(viewModel: FavoriteListDetailViewModel) {
        FavoriteListDetailResultsView(viewModel)
    }
    /**
     * Nothing happens when the fragment has no base activity or that activity has no auth manager.
     */
    override fun showRequestDialog(navigationData: ProductViewDataImpl) {
        val activity = baseActivity
        activity?.authManager?.launchAddFavorite(
            234,
            ViewDataMapper.toProductViewData(navigationData.product)
        )
    }

    override fun navigateToRoute(navigationData: FavoriteListRoute) {
        val activity = activity ?: return
        val intent = EditFavoriteCommentActivity
            .build(navigationData, activity)

        activity.startActivity(intent)
    }

    override fun openFavoriteList(navigationData: RevokeFavoriteListDialogNavigationData) {
        val activity = activity ?: return
        // The dialog gets the view model so its outcome is reported to it directly.
        RevokeSharingFavoriteListDialogFragment.build(navigationData, viewModel).apply {
            this.show(activity.supportFragmentManager, this.tag)
        }
    }

    override fun navigateToList(navigationData: RevokeFavoriteListDialogNavigationData) {
        openFavoriteList(navigationData)
    }

    override fun navigateToDetail(navigationData: ShareFavoriteListDialogNavigationData) {
        val activity = activity ?: return
        ShareFavoriteListDialogFragment.build(navigationData, viewModel).apply {
            this.show(activity.supportFragmentManager, this.tag)
        }
    }

    override fun shareFavoriteList(navigationData: ShareFavoriteListDialogNavigationData) {
        navigateToDetail(navigationData)
    }

    override fun openShareDialog(navigationData: FavoriteListNavigationData) {
        val activity = activity ?: return
        // When the dialog finishes, filters are requested again so the list reflects the change.
        FavoriteListDialogFragment.build(navigationData) {
            viewModel.onFilterRequest()
        }.apply {
            this.show(activity.supportFragmentManager, this.tag)
        }
    }

    /**
     * Added over the current fragment rather than replacing it, with a back stack entry so back
     * returns here. Unlike the other handlers, requireActivity throws when detached.
     */
    override fun openNewListFragment() {
        val fragment = CreateFavoriteListFragment.build()
        requireActivity().supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.enter,
                R.anim.exit,
                R.anim.enter,
                R.anim.exit
            )
            .add(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * False leaves back presses to the default handling.
     */
    override fun handleBack(): Boolean = false

    override fun showLoadingState() {
    }

    override fun showContentState() {
    }

    override fun showMessage(message: String) {
    }

    override fun startFiltersActivity(navigationData: ItemFiltersNavigationData) {
        val context = activity ?: return

        val intent = FiltersActivity.build(navigationData, context)
        launchIntent(intent, context)
    }

    override fun close() {
        // Assumes EvveNexActivity hosts this fragment. The cast throws if another activity
        // hosts it or the fragment is detached.
        val activity = activity as EvveNexActivity
        activity.onBackPressedDispatcher.onBackPressed()
    }

    override fun refreshContent() {
        val activity = activity as EvveNexActivity
        activity.refreshActivity()
    }

    override fun onRefresh() {
        baseActivity?.authManager?.launchLoginFor()
    }

    override fun startAddToFavorite(navigationData: ProductViewDataImpl) {
        val intent = AddToFavoriteActivity.build(
            navigationData, requireContext()
        )
        startActivity(intent)
    }

    override fun openShareSheet(navigationData: ShareFavoriteListSheetNavigationData) {
        val activity = activity ?: return
        // The first callback handles a chosen list, the second a chosen product.
        ShareFavoriteListSheetFragment.build(
            navigationData,
            {
                viewModel.onListSelected(it)
            },
            {
                viewModel.onProductSelected(it)
            }).apply {
            this.show(activity.supportFragmentManager, this.tag)
        }
    }

    /**
     * Overload picked by parameter type; the other navigateToDetail opens the share dialog.
     */
    override fun navigateToDetail(navigationData: ItemDetailNavigationData) {
        val product = ViewDataMapper.toProduct(navigationData.product)
        val page = ViewDataMapper.toPage(navigationData.page)
        openProductDetail(activity, product, page)
    }

}
