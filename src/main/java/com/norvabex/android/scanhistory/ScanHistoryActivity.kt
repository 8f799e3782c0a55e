/*
 * Hosts the scan history screen. A Koin-provided ScanHistoryBaseViewModel is returned from
 * getScreenViewModel and drawn by scanHistoryView. The activity is also the ScanHistoryNavigator,
 * so the view model's navigation calls become Android actions: opening item detail, adding a
 * favorite-list fragment, starting the add-to-favorite flow, a login invitation, or finishing.
 */
package com.norvabex.android.scanhistory

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import app.fragment.PilotActivity
import com.norvabex.android.favorite.add.AddToFavoriteActivity
import favorite.AddToFavoriteNavigationData
import favorite.create.CreateFavoriteListFragment
import app.imagemapping.ActivityIntents
import app.navigation3.ItemDetailNavigationData
import app.ui3.LoginInvitation
import app.bridges.ViewDataMapper
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import com.norvabex.android.R
import app.scanhistory.ScanHistoryBaseViewModel
import app.scanhistory.ScanHistoryNavigator
import app.scanhistory2.scanHistoryView

class ScanHistoryActivity :
    PilotActivity<ScanHistoryBaseViewModel, ScanHistoryNavigator>(),
    KoinComponent,
    ScanHistoryNavigator {

    /**
     * Koin's viewModel delegate resolves on first access and keeps the same instance across
     * configuration changes.
     */
    private val viewModel: ScanHistoryBaseViewModel by viewModel()

    @Composable
    override fun Content(viewModel: ScanHistoryBaseViewModel) {
        scanHistoryView(viewModel = viewModel)
    }

    override fun getScreenViewModel(): ScanHistoryBaseViewModel {
        return viewModel
    }

    override fun navigateTo(navigationData: ItemDetailNavigationData) {
        // The current item and the whole list are each converted by ViewDataMapper before being
        // handed to startItemDetail.
        ActivityIntents.startItemDetail(
            this,
            ViewDataMapper.toItem(navigationData.currentItem),
            ViewDataMapper.toItemList(navigationData.itemList)
        )
    }

    override fun close() {
        finish()
    }

    override fun showCreateFavoriteList() {
        val fragment = CreateFavoriteListFragment.create()
        // One enter/exit pair serves both the push and the pop transition, and addToBackStack
        // makes Back remove the fragment before it closes the activity.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.fragment_enter,
                R.anim.fragment_exit,
                R.anim.fragment_enter,
                R.anim.fragment_exit
            )
            .add(R.id.fragment_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun showRequestDialog(navigationData: AddToFavoriteNavigationData) {
        // Passes the fixed value 234 unchanged, along with the product converted by
        // ViewDataMapper.
        LoginInvitation(this).launchAddFavorite(234, ViewDataMapper.toProductItem(navigationData.product))
    }

    override fun startAddToFavorite(navigationData: AddToFavoriteNavigationData) {
        startActivity(
            AddToFavoriteActivity.createIntent(
                navigationData,
                this
            )
        )
    }

    companion object {
        /**
         * The intent carries no extras, since this screen reads nothing from its caller.
         */
        fun createIntent(context: Context) : Intent = Intent(context, ScanHistoryActivity::class.java)
    }
}
