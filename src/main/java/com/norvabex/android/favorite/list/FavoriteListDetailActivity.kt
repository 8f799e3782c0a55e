/*
 * Hosts the favorite list detail screen and acts both as its navigator and as the share sheet's
 * navigator. Its view model is built from FavoriteListDetailResultsNavigationData decoded from the
 * intent's serialized JSON, and onCreate finishes early when that data is missing. Navigation
 * requests from the view model come back here and become one of three things: dialogs and sheets
 * shown on supportFragmentManager, a fragment pushed on the back stack, or intents for item
 * detail, filters, adding to favorites, comment editing and login. Dialog and sheet callbacks
 * route the user's choice back into the same view model.
 */
package com.norvabex.android.favorite.list

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.resources4.AppScope
import app.fragment.PilotActivity
import com.norvabex.android.favorite.add.AddToFavoriteActivity
import com.norvabex.android.favorite.editcomment.EditFavoriteCommentActivity
import com.norvabex.android.favorite.lists.EvveNexActivity
import com.norvabex.android.search.filters.FiltersActivity
import app.favorite.list.FavoriteListDetailResultsView
import app.favorite.edit.EditFavoriteListDialogFragment
import com.norvabex.android.R
import favorite.create.CreateFavoriteListFragment
import favorite.AddToFavoriteNavigationData
import app.favorite.editcomment.EditFavoriteCommentNavigationData
import favorite.detail.FavoriteListDetailNavigator
import favorite.detail.FavoriteListDetailResultsNavigationData
import favorite.detail.FavoriteListDetailViewModel
import favorites.edit.EditFavoriteListDialogNavigationData
import app.favorite.share.RevokeFavoriteListDialogNavigationData
import app.favorite.share.ShareFavoriteListDialogNavigationData
import app.favorite.share.ShareFavoriteListSheetNavigationData
import app.favorite.share.ShareFavoriteListSheetNavigator
import app.imagemapping.ActivityIntents.startItemDetail
import app.navigation3.ItemDetailNavigationData
import kotlinx.serialization.json.Json
import app.ui.extensions.launchIntent
import app.ui3.LoginInvitation
import app.bridges.ViewDataMapper
import app.injection8.getSerializedData
import app.injection8.hasSerializedData
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import search.filter.ItemFiltersNavigationData
import app.di6.RevokeSharingFavoriteListDialogFragment
import app.di6.ShareFavoriteListDialogFragment
import app.di6.ShareFavoriteListSheetFragment

class FavoriteListDetailActivity : PilotActivity<FavoriteListDetailViewModel, FavoriteListDetailNavigator>(),
    KoinComponent,
    FavoriteListDetailNavigator,
    ShareFavoriteListSheetNavigator {

    companion object

    /**
     * Koin builds this lazily. The block decodes the intent data on first access and passes it as
     * the only view model parameter.
     */
    private val viewModel: FavoriteListDetailViewModel by viewModel() {
        val data: FavoriteListDetailResultsNavigationData =
            Json.decodeFromString(FavoriteListDetailResultsNavigationData.serializer(), getSerializedData())
        parametersOf(data)
    }

    override fun close() {
        finish()
    }

    override fun showLoadingState() {

    }

    override fun showContentState() {

    }

    override fun refreshContent() {
        finish()
    }

    /**
     * This is overloaded with the sheet version further down, and the argument type decides which
     * one runs. openShareDialog relies on that to reach this dialog.
     */
    override fun navigateToDetail(navigationData: ShareFavoriteListDialogNavigationData) {

        // The dialog receives this activity's view model instance along with the navigation data.
        ShareFavoriteListDialogFragment.newInstance(navigationData, viewModel).also {
            it.show(supportFragmentManager, it.tag)
        }
    }

    /**
     * Opens the lists screen and then closes this one, so this screen is not left on the stack
     * behind it.
     */
    fun goBack() {
        startActivity(EvveNexActivity.createIntent(this))
        finish()
    }

    override fun openNavigation(navigationData: ItemDetailNavigationData) {
        // ViewDataMapper converts the current item and the item list into the types that
        // startItemDetail takes.
        startItemDetail(
            activity = this,
            item = ViewDataMapper.toItem(navigationData.currentItem),
            itemList = ViewDataMapper.toItemList(navigationData.itemList),
        )
    }

    override fun startFiltersActivity(navigationData: ItemFiltersNavigationData) {
        FiltersActivity.createIntent(
            navigationData = navigationData,
            context = this
        ).launchIntent(this)
    }


    override fun startAddToFavorite(navigationData: AddToFavoriteNavigationData) {
        startActivity(AddToFavoriteActivity.createIntent(navigationData, this@FavoriteListDetailActivity))
    }

    @Composable
    override fun Content(viewModel: FavoriteListDetailViewModel) {
        FavoriteListDetailResultsView(viewModel = viewModel)
    }
    override fun navigateToEdit(navigationData: EditFavoriteListDialogNavigationData) {
        EditFavoriteListDialogFragment.newInstance(
            navigationData = navigationData
        ) {
            // Runs once the user confirms deleting the list in the edit dialog.
            getScreenViewModel().deleteAction()
        }.also {
            it.show(supportFragmentManager, it.tag)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The screen cannot be built without its navigation data
        if (!hasSerializedData()) {
            // As on the other favorite screens, super.onCreate is still called after finish
            // because Android requires it. Returning here also skips the member injection below.
            finish()
            super.onCreate(savedInstanceState)
            return
        }

        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate and only when navigation data exists.
        AppScope.get().injectMembers(this)
    }


    override fun getScreenViewModel(): FavoriteListDetailViewModel = viewModel

    override fun navigateToRoute(navigationData: EditFavoriteCommentNavigationData) {
        startActivity(EditFavoriteCommentActivity.createIntent(navigationData = navigationData, context = this))
    }

    override fun onRefresh() {
        LoginInvitation(this).launchAddToCartAfterLogin()
    }

    override fun showMessage(message: String) {

    }

    override fun showRequestDialog(navigationData: AddToFavoriteNavigationData) {

        // The product from the navigation data is mapped for the login invitation, which is
        // started with a fixed request code.
        LoginInvitation(this).launchAddFavorite(
            requestCode = 234,
            productViewData = ViewDataMapper.toProductItem(navigationData.product)
        )
    }

    override fun navigateToDetail(navigationData: ShareFavoriteListSheetNavigationData) {

        // Each sheet callback forwards its argument to the screen's view model: sharing goes to
        // onListSelected and revoking goes to onCardSelected.
        ShareFavoriteListSheetFragment.newInstance(
            navigationData = navigationData,
            onShareAction = {
                getScreenViewModel().onListSelected(it)
            },
            onRevoke = {
                getScreenViewModel().onCardSelected(it)
            },
        ).also {
            it.show(supportFragmentManager, it.tag)
        }
    }

    // Placed in R.id.content_container, as on the shared list screen.
    override fun showCreateFavoriteList() {
        // addToBackStack lets back remove this fragment before it closes the activity, and add
        // keeps the existing content underneath.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.content_container, CreateFavoriteListFragment.create())
            .addToBackStack(null)
            .commit()
    }

    override fun openShareDialog(navigationData: ShareFavoriteListDialogNavigationData) {
        // Resolves to the ShareFavoriteListDialogNavigationData overload, which opens the share
        // dialog.
        navigateToDetail(navigationData)
    }
    override fun openFavoriteList(navigationData: RevokeFavoriteListDialogNavigationData) {
        navigateToList(navigationData)
    }

    override fun navigateToList(navigationData: RevokeFavoriteListDialogNavigationData) {
        // Like the share dialog, this one receives the screen's own view model instance.
        RevokeSharingFavoriteListDialogFragment.newInstance(navigationData, viewModel).also {
            it.show(supportFragmentManager, it.tag)
        }
    }
}
