/*
 * Hosts the recently viewed products screen and acts as that screen's own navigation delegate. The
 * Koin-provided view model feeds the composable results view. Navigation requests come back
 * through the delegate overrides, which start other activities, open URLs, show a login invitation
 * or finish this one. Some of the delegate methods do nothing on this screen. After
 * `super.onCreate`, the activity asks `AppScope` to inject its members.
 */
package com.norvabex.android.search.recentlyviewed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import app.fragment.PilotActivity
import app.recent.RecentlyViewedProductsResultsView as RecentlyViewedProductsResults
import app.recentlyviewed.BaseRecentlyViewedViewModel
import app.recentlyviewed.RecentlyViewedNavigationDelegate
import app.imagemapping.ActivityIntents
import app.bridges.ViewDataMapper
import com.norvabex.android.ComponentFactory
import app.ui3.LoginInvitation
import app.navigation3.ItemDetailNavigationData
import search.filter.ItemFiltersNavigationData
import itemlist.SearchResultsNavigationData
import favorite.AddToFavoriteNavigationData
import app.resources4.AppScope
import com.norvabex.android.favorite.add.AddToFavoriteActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

/**
 * The class implements `RecentlyViewedNavigationDelegate` itself. That same type is the second
 * type argument of `PilotActivity`, so the delegate callbacks are answered in this class.
 */
class RecentlyViewedProductsActivity :
    PilotActivity<BaseRecentlyViewedViewModel, RecentlyViewedNavigationDelegate>(), KoinComponent,
    RecentlyViewedNavigationDelegate {
    override fun onRefresh() {
        LoginInvitation(this).launchAddToCartAfterLogin()
    }

    /**
     * Koin resolves the view model lazily on first access. The resolved instance is scoped to this
     * activity and kept across configuration changes.
     */
    private val viewModel: BaseRecentlyViewedViewModel by viewModel()
    override fun getScreenViewModel(): BaseRecentlyViewedViewModel = viewModel

    @Composable
    override fun Content(viewModel: BaseRecentlyViewedViewModel) {
        RecentlyViewedProductsResults(viewModel)
    }

    override fun openNavigation(navigationData: ItemDetailNavigationData) {
        // `with(ViewDataMapper)` brings `toItem` and `toItemList` into scope. They convert the
        // navigation data into the item and list that the item detail activity is started with.
        with(ViewDataMapper) {
            ActivityIntents.startItemDetailActivity(
                this@RecentlyViewedProductsActivity,
                toItem(navigationData.currentItem),
                toItemList(navigationData.itemList),
            )
        }
    }

    /**
     * The sheet request is handled the same way as `openNavigation`: it opens the full item detail
     * activity.
     */
    override fun showSheet(navigationData: ItemDetailNavigationData) {
        with(ViewDataMapper) {
            ActivityIntents.startItemDetailActivity(
                this@RecentlyViewedProductsActivity,
                toItem(navigationData.currentItem),
                toItemList(navigationData.itemList),
            )
        }
    }

    /**
     * Dialog requests also go to the item detail activity, with the same mapping.
     */
    override fun openDialog(navigationData: ItemDetailNavigationData) {
        with(ViewDataMapper) {
            ActivityIntents.startItemDetailActivity(
                this@RecentlyViewedProductsActivity,
                toItem(navigationData.currentItem),
                toItemList(navigationData.itemList),
            )
        }
    }

    override fun showPage(navigationData: SearchResultsNavigationData) {
    }

    override fun openUrl(url: String) {
        // A new tracking helper is created on each call to open the URL from this activity.
        ComponentFactory.createTrackingHelper().openUrl(this, url)
    }

    override fun close() {
        finish()
    }

    override fun showCreateFavoriteList() {
    }

    override fun startFiltersActivity(navigationData: ItemFiltersNavigationData) {
    }

    override fun showRequestDialog(navigationData: AddToFavoriteNavigationData) {
        // The product is mapped to a product item before the add-to-favorite login invitation is
        // launched with it.
        LoginInvitation(this).launchAddFavorite(
            234,
            with(ViewDataMapper) { toProductItem(navigationData.product) },
        )
    }

    override fun startAddToFavorite(navigationData: AddToFavoriteNavigationData) {
        // The navigation data is passed on through `AddToFavoriteActivity`'s own intent factory.
        startActivity(AddToFavoriteActivity.createIntent(navigationData, this))
    }

    companion object {
        /**
         * Builds an explicit intent with no extras, because this screen reads no input from its
         * intent.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, RecentlyViewedProductsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after `super.onCreate`, so it takes effect after the base activity's own
        // setup.
        AppScope.get().injectMembers(this)
    }
}
