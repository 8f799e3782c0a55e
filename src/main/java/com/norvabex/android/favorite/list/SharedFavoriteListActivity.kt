/*
 * Shows a favorite list shared by someone else and routes the actions of its screen, as
 * FavoriteDetailScreen, to other screens, fragments or login prompts. The list data arrives as
 * serialized SharedFavoriteListNavigationData in the intent built by createIntent. The host view
 * model receives that data decoded as a Koin parameter, and the copy flow decodes it again to read
 * the wishlist code. onCreate checks for the data before anything else and finishes at once
 * without it. Copy and create-list flows stack fragments over the screen with a back stack entry,
 * while filters, add-to-favorite and the own lists open separate activities.
 */
package com.norvabex.android.favorite.list

import favorite.AddToFavoriteNavigationData
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import app.resources4.AppScope
import com.norvabex.android.R
import app.fragment.PilotActivity
import com.norvabex.android.favorite.add.AddToFavoriteActivity
import com.norvabex.android.favorite.lists.EvveNexActivity
import com.norvabex.android.search.filters.FiltersActivity
import app.favorite.editcomment.EditFavoriteCommentNavigationData
import favorite.copy.CopySharedFavoritesFragment
import app.favorites.CopySharedFavoritesNavigationData
import favorite.create.CreateFavoriteListFragment
import favorite.detail.FavoriteDetailHostViewModel
import favorite.detail.FavoriteDetailScreen
import favorite.detail.SharedFavoriteListNavigationData
import search.filter.ItemFiltersNavigationData
import app.navigation3.ItemDetailNavigationData
import kotlinx.serialization.json.Json
import app.favorite.list.SharedFavoriteListView
import app.bridges.ViewDataMapper
import app.ui3.LoginInvitation
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import app.imagemapping.ActivityIntents.openProductDetail
import app.di4.ResourceKey
import app.favorite.share.ShareFavoriteListSheetNavigationData
import app.injection8.getSerializedData
import app.injection8.hasSerializedData
import app.injection8.putSerializedData

class SharedFavoriteListActivity : PilotActivity<FavoriteDetailHostViewModel, FavoriteDetailScreen>(),
    KoinComponent,
    FavoriteDetailScreen {

    override fun getScreenViewModel(): FavoriteDetailHostViewModel = hostViewModel

    /**
     * Lazy delegate: the intent data is decoded only when the view model is first requested, so it
     * relies on the presence check in onCreate. The decoded object becomes the view model's
     * constructor parameter.
     */
    private val hostViewModel: FavoriteDetailHostViewModel by viewModel {
        parametersOf(
            Json.decodeFromString(SharedFavoriteListNavigationData.serializer(), getSerializedData())
        )
    }
    
    @Composable
    override fun Content(viewModel: FavoriteDetailHostViewModel) {
        SharedFavoriteListView(viewModel)
    }

    override fun showCopyFavorites() {
        // Decodes the intent data again rather than reading it from the view model, and hands only
        // its wishlistCode to the copy fragment.
        val navigationData =
            Json.decodeFromString(SharedFavoriteListNavigationData.serializer(), getSerializedData())
        val fragment = CopySharedFavoritesFragment.newInstance(
            CopySharedFavoritesNavigationData(navigationData.wishlistCode)
        )
        // The same animation pair serves enter/exit and pop enter/pop exit. Adding over
        // android.R.id.content with a back stack entry lets Back remove the fragment and reveal
        // the list underneath.
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.transition_in,
                R.anim.transition_out,
                R.anim.transition_in,
                R.anim.transition_out
            )
            .add(android.R.id.content, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun navigateToRoute(navigationData: EditFavoriteCommentNavigationData) {
    }

    override fun navigateToDetail(navigationData: ShareFavoriteListSheetNavigationData) {
    }

    override fun showLoginInvitation() {
        LoginInvitation(this).launchLoginFor(456, ResourceKey.LOGIN_INVITATION_OPEN_FAVORITES)
    }

    override fun onRefresh() {
        LoginInvitation(this).launchCopySharedFavorite(103)
    }

    fun openSignUp() {
        LoginInvitation(this).launchCopySharedFavorite(103)
    }
    
    override fun openNavigation(navigationData: ItemDetailNavigationData) {
        // Converts the view-layer item and its surrounding list with ViewDataMapper before handing
        // them to the product detail opener.
        openProductDetail(
            this,
            ViewDataMapper.toItem(navigationData.currentItem),
            ViewDataMapper.toItemList(navigationData.itemList)
        )
    }
    
    override fun showCreateFavoriteList() {
        val fragment = CreateFavoriteListFragment.create()
        // Unlike the copy flow, this fragment goes into R.id.content_container, not the window
        // content root.
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.transition_in,
                R.anim.transition_out,
                R.anim.transition_in,
                R.anim.transition_out
            )
            .add(R.id.content_container, fragment)
            .addToBackStack(null)
            .commit()
    }
    
    override fun startFiltersActivity(navigationData: ItemFiltersNavigationData) {
        startActivity(FiltersActivity.createIntent(navigationData, this))
    }
    
    override fun startAddToFavorite(navigationData: AddToFavoriteNavigationData) {
        startActivity(AddToFavoriteActivity.createIntent(navigationData, this))
    }
    
    override fun showRequestDialog(navigationData: AddToFavoriteNavigationData) {
        LoginInvitation(this).launchAddFavorite(
            234,
            ViewDataMapper.toProductItem(navigationData.product)
        )
    }

    override fun openEvveNex() {
        startActivity(EvveNexActivity.createIntent(this))
        // Finishing right after the start means Back from the lists screen does not return to this
        // shared list.
        finish()
    }

    fun finishAfterCopy() {
        // Reports the same result code as refreshContent before closing.
        setResult(654)
        finish()
    }
    
    override fun close() {
        finish()
    }
    
    override fun showMessage(message: String) {
    }

    // As on the own-list detail screen, the list draws its own loading state.
    override fun showLoadingState() {
    }

    override fun showContentState() {
    }

    // The empty list's "search products": result 654 makes the main screen open its search section.
    override fun refreshContent() {
        setResult(654)
        finish()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // Without navigation data there is no list to show
        if (!hasSerializedData()) {
            // finish is called before super.onCreate, and the early return skips member injection,
            // so nothing else in onCreate runs for an intent without data.
            finish()
            super.onCreate(savedInstanceState)
            return
        }
        super.onCreate(savedInstanceState)
        AppScope.get().injectMembers(this)
    }
    
    companion object {
        fun createIntent(
            context: Context,
            navigationData: SharedFavoriteListNavigationData
        ): Intent {
            val intent = Intent(context, SharedFavoriteListActivity::class.java)
            // Written with the same serializer that hostViewModel and showCopyFavorites use to
            // read it back, so writer and readers must stay in step.
            return intent.putSerializedData(navigationData, SharedFavoriteListNavigationData.serializer())
        }
    }
}
