/*
 * Hosts the inspire product list screen and acts as its own navigation delegate. The intent
 * carries the navigation data as a serialized extra. Each time the Koin view model is created,
 * that extra is decoded and turned into a route, and the view model is built from it. `onCreate`
 * finishes the activity when the extra is absent. Delegate callbacks open item details, URLs,
 * favorite flows and a fragment for creating a favorite list, while several callbacks are no-ops.
 */
package com.norvabex.android.search.searchresults

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import app.fragment.PilotActivity
import app.fentaVik.InspireProductListView
import app.ui3.LoginInvitation
import favorite.create.CreateFavoriteListFragment
import app.resources4.AttrIds
import app.resources4.ResourceIdBlockA
import app.navigation3.ItemDetailNavigationData
import search.filter.ItemFiltersNavigationData
import favorite.AddToFavoriteNavigationData
import app.bridges.ViewDataMapper
import com.norvabex.android.ComponentFactory
import app.imagemapping.ActivityIntents
import itemlist.SearchResultsNavigationData
import app.injection8.getSerializedData
import app.injection8.hasSerializedData
import app.injection8.putSerializedData
import inspire.productlist.ProductSearchResultsDestination
import inspire.productlist.ProductSearchResultsViewModelImpl as ProductSearchResultsDestinationImpl
import inspire.productlist.InspireProductSearchResultsNavigationDelegate as ProductSearchResultsView
import inspire.productlist.InspireProductListNavigationData as ProductListNavigationData
import com.norvabex.android.favorite.add.AddToFavoriteActivity
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.viewModel

class InspireProductListActivity :
    PilotActivity<ProductSearchResultsDestination, ProductSearchResultsView>(),
    ProductSearchResultsView {

    /**
     * The parameter lambda runs only when Koin creates the view model. `decodeFromString` throws
     * on missing or malformed JSON, which `onCreate`'s guard checks for before this point.
     */
    private val viewModel: ProductSearchResultsDestination by viewModel<ProductSearchResultsDestinationImpl>(
        parameters = {
            val navigationData = Json.decodeFromString(ProductListNavigationData.serializer(), getSerializedData())
            ProductSearchResultsDestination.toRoute(navigationData)
        },
    )

    override fun getScreenViewModel(): ProductSearchResultsDestination = viewModel

    @Composable
    override fun Content(viewModel: ProductSearchResultsDestination) {
        InspireProductListView(viewModel)
    }

    override fun onRefresh() {
        LoginInvitation(this).launchAddToCartAfterLogin()
    }

    /**
     * Item selection opens the full item detail activity with the mapped item and list.
     */
    override fun openNavigation(navigationData: ItemDetailNavigationData) {
        with(ViewDataMapper) {
            ActivityIntents.startItemDetailActivity(
                this@InspireProductListActivity,
                toItem(navigationData.currentItem),
                toItemList(navigationData.itemList),
            )
        }
    }

    override fun showSheet(navigationData: ItemDetailNavigationData) {
    }

    override fun openDialog(navigationData: ItemDetailNavigationData) {
    }

    override fun close() {
        // Going through the dispatcher lets enabled back callbacks run first, including the
        // fragment manager's. So an open create-list fragment is popped before the activity itself
        // finishes.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun showPage(navigationData: SearchResultsNavigationData) {
    }

    override fun openUrl(url: String) {
        ComponentFactory.createTrackingHelper().openUrl(this, url)
    }

    override fun showCreateFavoriteList() {
        val frag = CreateFavoriteListFragment.create()
        // The four animation ids are used for enter, exit, pop-enter and pop-exit.
        // `addToBackStack` makes back or `close()` remove the fragment rather than end the screen.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                AttrIds.enterAnimation,
                AttrIds.exitAnimation,
                AttrIds.enterAnimation,
                AttrIds.exitAnimation
            )
            .add(ResourceIdBlockA.fragmentContainer, frag)
            .addToBackStack(null)
            .commit()

    }

    override fun startFiltersActivity(navigationData: ItemFiltersNavigationData) {

    }

    override fun showRequestDialog(navigationData: AddToFavoriteNavigationData) {
        // The product is mapped to a product item for the add-favorite login invitation.
        LoginInvitation(this).launchAddFavorite(
            234,
            with(ViewDataMapper) { toProductItem(navigationData.product) },
        )
    }

    override fun startAddToFavorite(navigationData: AddToFavoriteNavigationData) {
        startActivity(AddToFavoriteActivity.createIntent(navigationData, this))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without the extra, the activity finishes but still calls `super.onCreate`. Android
        // requires that call and throws if it is missing.
        if (!hasSerializedData()) {
            finish()
            super.onCreate(savedInstanceState)
            return
        }
        super.onCreate(savedInstanceState)
    }

    companion object {
        fun createIntent(
            navigationData: ProductListNavigationData,
            context: Context
        ): Intent {
            // The navigation data is serialized into the intent with the same serializer that the
            // view model parameters use to decode it.
            return Intent(context, InspireProductListActivity::class.java).putSerializedData(
                navigationData,
                ProductListNavigationData.serializer()
            )
        }
    }

}
