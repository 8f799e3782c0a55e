/*
 * Hosts the purchase history screen by rendering the Compose PurchaseHistoryScreen with a view
 * model resolved through Koin. The activity also implements PurchaseHistoryView, so calls on that
 * contract arrive in the methods below. Each call maps view data through ViewDataMapper where
 * needed, then starts another activity, swaps in a fragment, launches a login invitation or
 * finishes. Callers build the launch Intent through createIntent.
 */
package com.norvabex.android.purchasehistory

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import app.bridges.ViewDataMapper
import app.fragment.PilotActivity
import app.imagemapping.ActivityIntents
import app.navigation3.ItemDetailNavigationData
import app.resources4.AttrIds
import app.resources4.ResourceIdBlockA
import app.ui3.LoginInvitation
import com.norvabex.android.favorite.add.AddToFavoriteActivity
import com.norvabex.mobile.common.viewmodels.purchasehistory.PurchaseHistoryView
import com.norvabex.mobile.common.viewmodels.purchasehistory.PurchaseHistoryScreenViewModel
import favorite.AddToFavoriteNavigationData
import favorite.create.CreateFavoriteListFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import purchasehistoryui.PurchaseHistoryScreen

class PurchaseHistoryActivity : PilotActivity<PurchaseHistoryScreenViewModel, PurchaseHistoryView>(), KoinComponent, PurchaseHistoryView {

    /**
     * Resolved lazily from Koin and scoped to this activity. getScreenViewModel returns this same
     * instance.
     */
    private val viewModel by viewModel<PurchaseHistoryScreenViewModel>()

    @Composable
    override fun Content(viewModel: PurchaseHistoryScreenViewModel) {
        PurchaseHistoryScreen(viewModel)
    }

    override fun getScreenViewModel(): PurchaseHistoryScreenViewModel = viewModel

    /**
     * Both the selected item and the list it belongs to are converted before being passed on, so
     * item detail receives mapped models rather than view data.
     */
    override fun navigate(navigationData: ItemDetailNavigationData) {
        ActivityIntents.startItemDetail(
                activity = this,
                item = ViewDataMapper.toItem(navigationData.currentItem),
                ViewDataMapper.toItemList(navigationData.itemList),
        )
    }

    /**
     * Finishes without calling setResult, so a caller waiting for a result gets the activity's
     * default code.
     */
    override fun close() {
        finish()
    }

    override fun closeScreen() {
        // Setting this code before finish lets a caller that started this screen for a result tell
        // this exit apart from close().
        val cancelledActivityResultCode = 1001
        setResult(cancelledActivityResultCode)
        finish()
    }

    override fun showCreateFavoriteList() {
        CreateFavoriteListFragment
                .create()
                .let {
                    // Replacing the container and adding to the back stack lets Back pop the
                    // list-creation fragment and restore the previous content. The same enter and
                    // exit animations are used for the pop.
                    supportFragmentManager.beginTransaction()
                            .setCustomAnimations(AttrIds.enterAnimation, AttrIds.exitAnimation, AttrIds.enterAnimation, AttrIds.exitAnimation)
                            .replace(ResourceIdBlockA.fragmentContainer, it)
                            .addToBackStack(null)
                            .commit()
                }
    }

    override fun showRequestDialog(navigationData: AddToFavoriteNavigationData) {
        // Request code 234 is passed along with the mapped product.
        LoginInvitation(this).launchAddFavorite(234, ViewDataMapper.toProductItem(navigationData.product))
    }

    override fun startAddToFavorite(navigationData: AddToFavoriteNavigationData) {
        startActivity(AddToFavoriteActivity.createIntent(navigationData, this))
    }

    companion object {
        /**
         * The Intent carries no extras, so the screen needs no arguments to start.
         */
        fun createIntent(context: Context) = Intent(context, PurchaseHistoryActivity::class.java)
    }
}
