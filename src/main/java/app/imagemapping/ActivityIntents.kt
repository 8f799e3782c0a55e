package app.imagemapping

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import app.bridges.ViewDataMapper
import app.model4.Item
import app.model4.Offer
import app.model4.ProductPage
import app.model4.ProductViewData
import app.product2.TopPicksKey
import com.norvabex.android.Henson
import com.norvabex.android.R
import com.norvabex.android.productdetails.BaseProductDetailsActivity
import search.viewdata.ProductViewData as SearchProductViewData

/**
 * Starts the app's screens with its screen transition, and builds the intents that several
 * screens share.
 */
object ActivityIntents {

    @JvmStatic
    fun start(activity: Activity, intent: Intent) {
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.transition_in, R.anim.transition_out)
    }

    @JvmStatic
    fun startActivity(activity: Activity, intent: Intent) = start(activity, intent)

    @JvmStatic
    fun launch(activity: Activity, intent: Intent) = start(activity, intent)

    /**
     * The result comes back to [activity]'s onActivityResult under [requestCode].
     */
    @JvmStatic
    fun startForResult(activity: Activity, intent: Intent, requestCode: Int) {
        @Suppress("DEPRECATION")
        activity.startActivityForResult(intent, requestCode)
        activity.overridePendingTransition(R.anim.transition_in, R.anim.transition_out)
    }

    @JvmStatic
    fun startActivityForResult(activity: Activity, intent: Intent, requestCode: Int) =
        startForResult(activity, intent, requestCode)

    /**
     * Where a screen sends a user whose action needs a login.
     */
    @JvmStatic
    fun createLoginIntent(activity: Activity): Intent = Henson.with(activity).login().build()

    @JvmStatic
    fun createLaunchIntent(activity: Activity): Intent = createLoginIntent(activity)

    @JvmStatic
    fun openOffer(activity: Activity, offer: Offer?) =
        start(activity, Henson.with(activity).offerDetail().offerViewData(offer).build())

    /**
     * Opens the details screen of one product, as a deep link or a notice asks.
     */
    @JvmStatic
    fun openProduct(activity: Activity, product: ProductViewData) =
        start(activity, Henson.with(activity).productDetails().productDetailNavigationViewData(TopPicksKey(product, false)).build())

    /**
     * The product of an offer card: an offer is a product of its own.
     */
    @JvmStatic
    fun openOfferDetails(activity: Activity, offer: Offer) = openProduct(activity, offer)

    @JvmStatic
    fun startProductDetail(activity: Activity, product: ProductViewData) = openProduct(activity, product)

    /**
     * Opens the item picked from a list, with the list so that the screen pages through it: a
     * recipe (the only item that carries a dish type) opens the recipe screen, any other item the
     * product details. No activity, or no item (a notice or banner maps to none), opens nothing.
     */
    @JvmStatic
    fun startItemDetail(activity: Activity?, item: ProductViewData?, itemList: ProductPage) {
        if (activity == null || item == null) return
        val index = itemList.getProductItems().indexOfFirst { it.getCode() == item.getCode() }.coerceAtLeast(0)
        val intent = if (item.getProductInfo()?.getNote() != null)
            Henson.with(activity).recipeDetail().liveSearchResultViewData(itemList).initialProductIndex(index).build()
        else
            Henson.with(activity).productDetails().productDetailNavigationViewData(TopPicksKey(item, false))
                .liveSearchResultViewData(itemList).initialProductIndex(index).build()
        start(activity, intent)
    }

    @JvmStatic
    fun startItemDetailActivity(activity: Activity?, item: ProductViewData?, itemList: ProductPage) =
        startItemDetail(activity, item, itemList)

    @JvmStatic
    fun openProductDetail(activity: Activity?, item: ProductViewData?, itemList: ProductPage) =
        startItemDetail(activity, item, itemList)

    /**
     * Opens [products] at [productPosition], for a list that no search page holds: the details
     * screen takes the list as handed over. The caller's [mapPosition] (always 0) does not move
     * the screen.
     */
    @JvmStatic
    fun productDetail(activity: Activity?, product: Item, products: List<Item>, mapPosition: Int, productPosition: Int) {
        if (activity == null) return
        BaseProductDetailsActivity.setCachedProducts(products)
        start(activity, Henson.with(activity).productDetails().productDetailNavigationViewData(TopPicksKey(product, false))
            .initialProductIndex(productPosition).build())
    }

    /**
     * Shared-element options for the given views; a null pair is left out.
     */
    @JvmStatic
    fun sceneTransitionOptions(activity: Activity, vararg sharedElements: Pair<View, String>?): Bundle? =
        ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *sharedElements.filterNotNull().toTypedArray()).toBundle()
}

/**
 * Opens a product that a deep link names; [navigateToReviews] opens its page at the reviews.
 */
fun Activity.openProductDetails(product: SearchProductViewData, navigateToReviews: Boolean) =
    ActivityIntents.start(this, Henson.with(this).productDetails()
        .productDetailNavigationViewData(TopPicksKey(ViewDataMapper.toProductItem(product), navigateToReviews)).build())
