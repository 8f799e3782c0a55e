/*
 * Hosts the favorite-list detail screen: it gets a FavoriteListDetailViewModel from Koin, renders
 * it with FavoriteListDetailResultsView, and acts as that view model's navigator by turning each
 * request into an activity intent, a dialog fragment or a fragment transaction. Navigation data
 * travels as JSON: newInstance stores it with its serializer and the viewModel delegate decodes it
 * with the same serializer, so the fragment must be built through newInstance before the view
 * model is first read. Most handlers return quietly when the fragment has no activity, while those
 * using requireActivity, requireContext or a cast to EvveNexActivity throw instead.
 */
package app.favorite.list

import androidx.compose.runtime.Composable
import app.fragment.ToolbarActions
import app.fragment.ViewModelFragment
import app.fragment.getNavigationData
import app.fragment.withNavigationData
import com.norvabex.android.common.view.ToolbarView
import com.norvabex.android.favorite.add.AddToFavoriteActivity
import com.norvabex.android.favorite.editcomment.EditFavoriteCommentActivity
import com.norvabex.android.favorite.lists.EvveNexActivity
import com.norvabex.android.search.filters.FiltersActivity
import favorite.AddToFavoriteNavigationData
import search.filter.ItemFiltersNavigationData
import kotlinx.serialization.json.Json
import com.norvabex.android.R
import app.ui.extensions.launchIntent
import favorite.detail.FavoriteListDetailNavigator
import favorite.detail.FavoriteListDetailResultsNavigationData
import favorite.detail.FavoriteListDetailViewModel
import favorites.edit.EditFavoriteListDialogNavigationData
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import app.favorite.editcomment.EditFavoriteCommentNavigationData
import app.bridges.ViewDataMapper
import app.imagemapping.ActivityIntents.openProductDetail
import favorite.create.CreateFavoriteListFragment
import app.favorite.edit.EditFavoriteListDialogFragment
import app.favorite.share.RevokeFavoriteListDialogNavigationData
import app.favorite.share.ShareFavoriteListDialogNavigationData
import app.favorite.share.ShareFavoriteListSheetNavigationData
import app.favorite.share.ShareFavoriteListSheetNavigator
import app.di6.RevokeSharingFavoriteListDialogFragment
import app.di6.ShareFavoriteListDialogFragment
import app.di6.ShareFavoriteListSheetFragment
import app.navigation3.ItemDetailNavigationData

class FavoriteProductListFragment : ViewModelFragment<FavoriteListDetailViewModel, FavoriteListDetailNavigator>(),
    KoinComponent, FavoriteListDetailNavigator, ShareFavoriteListSheetNavigator, ToolbarActions {

    companion object {

        /**
         * The serializer given here must match the one the viewModel delegate decodes with, or
         * decoding fails.
         */
        fun newInstance(navigationData: FavoriteListDetailResultsNavigationData): FavoriteProductListFragment {
            val fragment = FavoriteProductListFragment()
            return fragment.withNavigationData(
                navigationData,
                FavoriteListDetailResultsNavigationData.serializer()
            ) as FavoriteProductListFragment
        }

    }

    override val viewModel: FavoriteListDetailViewModel by viewModel {
        // navigation data handed over in newInstance
        val navigationData = Json.decodeFromString(
            FavoriteListDetailResultsNavigationData.serializer(),
            getNavigationData()
        )
        FavoriteListDetailViewModel.parameters(navigationData)
    }

    override fun onToolbarAction(toolbarView: ToolbarView): Boolean {
        return false
    }

    @Composable
    override fun Content(viewModel: FavoriteListDetailViewModel) {
        FavoriteListDetailResultsView(viewModel)
    }
    /**
     * Does nothing if baseActivity or its authManager is null, and the product is mapped with
     * ViewDataMapper.toProductItem before the launch.
     */
    override fun showRequestDialog(navigationData: AddToFavoriteNavigationData) {
        val activity = baseActivity
        activity?.authManager?.launchAddFavorite(
            234,
            ViewDataMapper.toProductItem(navigationData.product)
        )
    }

    override fun navigateToRoute(navigationData: EditFavoriteCommentNavigationData) {
        val activity = activity ?: return
        val intent = EditFavoriteCommentActivity
            .createIntent(navigationData, activity)

        activity.startActivity(intent)
    }

    /**
     * navigateToList routes here too, so both requests show the same revoke-sharing dialog, which
     * is handed this fragment's view model.
     */
    override fun openFavoriteList(navigationData: RevokeFavoriteListDialogNavigationData) {
        val activity = activity ?: return
        RevokeSharingFavoriteListDialogFragment.newInstance(navigationData, viewModel).apply {
            this.show(activity.supportFragmentManager, this.tag)
        }
    }

    override fun navigateToList(navigationData: RevokeFavoriteListDialogNavigationData) {
        openFavoriteList(navigationData)
    }

    /**
     * openShareDialog delegates here; this overload takes the dialog navigation data, while the
     * other navigateToDetail takes the sheet data and shows the share sheet instead.
     */
    override fun navigateToDetail(navigationData: ShareFavoriteListDialogNavigationData) {
        val activity = activity ?: return
        ShareFavoriteListDialogFragment.newInstance(navigationData, viewModel).apply {
            this.show(activity.supportFragmentManager, this.tag)
        }
    }

    override fun openShareDialog(navigationData: ShareFavoriteListDialogNavigationData) {
        navigateToDetail(navigationData)
    }

    override fun navigateToEdit(navigationData: EditFavoriteListDialogNavigationData) {
        val activity = activity ?: return
        // A delete confirmed in the dialog is carried out by the view model.
        EditFavoriteListDialogFragment.newInstance(navigationData) {
            viewModel.deleteAction()
        }.apply {
            this.show(activity.supportFragmentManager, this.tag)
        }
    }

    /**
     * The create screen is added on top of R.id.container instead of replacing it, and
     * addToBackStack lets Back pop it, with the same enter/exit pair animating both push and pop;
     * requireActivity throws if the fragment is detached.
     */
    override fun showCreateFavoriteList() {
        val fragment = CreateFavoriteListFragment.create()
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

    override fun handleBack(): Boolean = false

    override fun showLoadingState() {
    }

    override fun showContentState() {
    }

    override fun showMessage(message: String) {
    }

    override fun startFiltersActivity(navigationData: ItemFiltersNavigationData) {
        // Returns without launching anything when the fragment has no activity.
        val context = activity ?: return

        val intent = FiltersActivity.createIntent(navigationData, context)
        intent.launchIntent(context)
    }

    override fun close() {
        // Assumes EvveNexActivity hosts this fragment. The cast throws if another activity
        // hosts it or the fragment is detached.
        val activity = activity as EvveNexActivity
        activity.onBackPressedDispatcher.onBackPressed()
    }

    // The empty list's "search products": the lists screen returns 654, which opens search.
    override fun refreshContent() {
        // Like close, this cast throws unless the host is EvveNexActivity.
        val activity = activity as EvveNexActivity
        activity.finishWithResult()
    }

    override fun onRefresh() {
        // Does nothing when baseActivity or its authManager is null.
        baseActivity?.authManager?.launchAddToCartAfterLogin()
    }

    override fun startAddToFavorite(navigationData: AddToFavoriteNavigationData) {
        // requireContext throws if the fragment is detached, unlike the activity null checks in
        // the other handlers.
        val intent = AddToFavoriteActivity.createIntent(
            navigationData, requireContext()
        )
        startActivity(intent)
    }

    override fun navigateToDetail(navigationData: ShareFavoriteListSheetNavigationData) {
        val activity = activity ?: return
        // The first callback shares the list, the second revokes its sharing.
        ShareFavoriteListSheetFragment.newInstance(
            navigationData,
            {
                viewModel.onListSelected(it)
            },
            {
                viewModel.onCardSelected(it)
            }).apply {
            this.show(activity.supportFragmentManager, this.tag)
        }
    }

    /**
     * Opens the product that was tapped in the list.
     */
    override fun openNavigation(navigationData: ItemDetailNavigationData) {
        // openProductDetail receives both the mapped tapped item and the mapped item list, and
        // activity is passed as is, so it may be null.
        val product = ViewDataMapper.toItem(navigationData.currentItem)
        val page = ViewDataMapper.toItemList(navigationData.itemList)
        openProductDetail(activity, product, page)
    }

}
