/*
 * Turns incoming deep links into navigation. handleDeepLinkFromIntent is the entry point for an
 * Intent: it first reports campaign click ids, then takes the link from the data URI, a
 * deep_link_url extra or a web_url extra, checked in that order. handleDeepLink resolves a URL
 * string to a Destination through deeplinkResolver and maps it to a navigator call, a started
 * activity or a URL opened by the tracking helper. No state is kept beyond the activity, navigator
 * and resolver passed in.
 */
package deeplink

import android.content.Intent
import android.os.BaseBundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.deeplink.Destination
import app.deeplink.DeeplinkResolver
import app.imagemapping.ActivityIntents
import app.imagemapping.openProductDetails
import app.injection4.NavigationHandler
import app.navigation.Navigator
import app.navigation.Screen
import app.navigation2.MainSection
import app.product.ProductViewDataUtil
import app.store2.SearchFeature
import com.adobe.marketing.mobile.CampaignClassic
import com.dralanor.coffeeshop.util.concurrent.ThreadUtil
import com.norvabex.android.ComponentFactory
import com.norvabex.android.Henson
import com.norvabex.android.common.activity.BaseActivity
import com.norvabex.android.search.searchresults.SearchResultsFragment
import itemlist.BannerData
import itemlist.SearchResultsNavigationData
import kotlinx.coroutines.launch
import logging.Logger
import search.viewdata.Catalog

/**
 * The constructor is internal, so only code in the same module can create a helper.
 */
class DeepLinkHelper internal constructor(
    private val baseActivity: BaseActivity,
    private val navigator: Navigator,
    private val deeplinkResolver: DeeplinkResolver,
) {

    /**
     * Runs on the activity's lifecycleScope, so the work is cancelled if the activity is
     * destroyed; a deep_link_url extra that is not a String arrives as null and does nothing.
     */
    private fun launchDeepLinkFromIntent(intent: Intent) {
        baseActivity.lifecycleScope.launch {
            handleDeepLink(intent.getStringExtra("deep_link_url"))
        }
    }

    /**
     * Passes the web_url extra, or null when it is absent or not a String, to the tracking
     * helper's openUrl along with the activity.
     */
    private fun openWebUrl(intent: Intent) {
        ComponentFactory.createTrackingHelper().openUrl(baseActivity, intent.getStringExtra("web_url"))
    }

    /**
     * Sends the two ids to CampaignClassic.trackNotificationClick only when both are present as non-null strings. All other extras
     * are dropped.
     */
    private fun trackDeepLinkParams(intent: Intent?) {
        // Example: extras {_dId="a", _mId=null, x="y"} filter down to {_dId="a"}, fail the
        // containsKey check, and nothing is sent; Bundle.getString gives null for non-String
        // values, so such ids drop out too.
        val bundle: BaseBundle? = intent?.extras
        bundle
            ?.let { bundleInner ->
                bundleInner
                    .keySet()
                    .mapNotNull { key ->
                        key to bundleInner.getString(key)
                    }
                    .toMap()
                    .filter { (key, value) ->
                        when (key) {
                            "_dId", "_mId" -> {
                                value != null
                            }
                            else -> false
                        }
                    }
            }
            ?.takeIf {
                it.containsKey("_dId") && it.containsKey("_mId")
            }
            ?.run {
                CampaignClassic.trackNotificationClick(this)
            }
    }

    /**
     * A null url returns without navigating; otherwise at most one branch runs for the resolved
     * Destination, and callers get no result telling them which one.
     */
    suspend fun handleDeepLink(url: String?, bannerData: BannerData? = null) {
        url ?: return

        when (val destination = deeplinkResolver.resolve(url)) {
            is Destination.Home -> {
                navigator.onTransactionCommitted(MainSection.SECTION_HOME)
            }
            is Destination.SearchProducts -> {
                // Bare search destinations pass null to the same navigator method that the
                // matching WithSearchParams branch below gives a built fragment: products use
                // onFragmentCreated, recipes onFragmentResumed, cocktails onFragmentStarted.
                navigator.onFragmentCreated(null)
            }
            is Destination.SearchRecipes -> {
                navigator.onFragmentResumed(null)
            }
            is Destination.SearchCocktail -> {
                navigator.onFragmentStarted(null)
            }
            is Destination.PrisaRio -> {
                navigator.onClose()
            }
            is Destination.MyOffers -> {
                navigator.openScreen(Screen.MY_OFFERS)
            }
            is Destination.DalleLiaShow -> {
                ActivityIntents.launch(
                    baseActivity,
                    Henson.with(baseActivity).dalleLia().allowPortrait(true).build(),
                )
            }
            is Destination.DalleLiaManage -> {
                baseActivity.startActivity(
                    Henson.with(baseActivity).manageDalleLia().build(),
                )
            }
            is Destination.ProductDetail -> {
                // Only the product id from the link is turned into view data; navigateToReviews is
                // passed along unchanged.
                baseActivity.openProductDetails(
                    ProductViewDataUtil.getProductViewDataFromId(destination.productId),
                    destination.navigateToReviews,
                )
            }
            is Destination.Login -> {
                navigator.openScreen(Screen.LOGIN)
            }
            is Destination.Favorites -> {
                navigator.openScreen(Screen.FAVORITES)
            }
            is Destination.SharedFavoriteList -> {
                navigator.showMessage(
                    destination.wishlistCode,
                )
            }
            is Destination.Settings -> {
                navigator.openScreen(Screen.SETTINGS)
            }
            is Destination.StoreLocator -> {
                // With a storeId the id goes to navigator.openUrl; without one the store locator
                // main section is selected instead.
                destination.storeId?.let {
                    navigator.openUrl(it)
                } ?: navigator.onTransactionCommitted(MainSection.SECTION_STORE_LOCATOR)
            }
            is Destination.ProductsWithSearchParams -> {
                // The only search branch that forwards bannerData, so a banner passed with the
                // link reaches product results only.
                navigator.onFragmentCreated(
                    SearchResultsFragment.newInstance(
                        SearchResultsNavigationData(
                            searchResults = listOf(
                                SearchResultsNavigationData.SearchResults(
                                    searchCriteria = destination.searchCriteria,
                                    bannerData = bannerData,
                                    catalog = Catalog.PRODUCT,
                                ),
                            ),
                            searchFeature = SearchFeature.SELECT_BY_LINK,
                        ),
                    ),
                )

            }
            is Destination.DradaDorProductsWithSearchParams -> {
                // The fragment is built from the destination's own navigation data and handed to
                // onFragmentCreated, the call product searches use.
                val fragment: Fragment = NavigationHandler.create(destination.navigationData)
                fragment.let(navigator::onFragmentCreated)
            }
            is Destination.RecipesWithSearchParams -> {
                navigator.onFragmentResumed(
                    SearchResultsFragment.newInstance(
                        SearchResultsNavigationData(
                            searchResults = listOf(
                                SearchResultsNavigationData.SearchResults(
                                    searchCriteria = destination.searchCriteria,
                                    catalog = Catalog.RECIPE,
                                ),
                            ),
                            searchFeature = SearchFeature.SELECT_BY_LINK,
                        ),
                    ),
                )
            }
            is Destination.CocktailsWithSearchParams -> {
                navigator.onFragmentStarted(
                    SearchResultsFragment.newInstance(
                        SearchResultsNavigationData(
                            searchResults = listOf(
                                SearchResultsNavigationData.SearchResults(
                                    searchCriteria = destination.searchCriteria,
                                    catalog = Catalog.COCKTAIL,
                                ),
                            ),
                            searchFeature = SearchFeature.SELECT_BY_LINK,
                        ),
                    ),
                )
            }
            // These destinations are compared with equals rather than by type and carry no data
            // read here.
            Destination.CreateAccount -> {
                navigator.openScreen(Screen.CREATE_ACCOUNT)
            }
            Destination.FentaVik -> {
                navigator.openScreen(Screen.INSPIRE_TRANSACTIONS)
            }
            Destination.PurchaseHistory -> {
                navigator.openScreen(Screen.PURCHASE_HISTORY)
            }
            Destination.IxneLix -> {
                navigator.openScreen(Screen.PURCHASE_PROFILE)
            }
            Destination.DradaDor -> {
                navigator.onBack()
            }
            is Destination.Milestone -> {
                // Milestone URLs go through the tracking helper's openUrl, the same path used for
                // web_url extras.
                ComponentFactory
                    .createTrackingHelper()
                    .openUrl(
                        baseActivity,
                        destination.url,
                    )
            }
            is Destination.Invalid -> {
                // Unsupported links are logged with the raw url and still handed to
                // navigator.openLink rather than dropped.
                Logger.warn(TAG, "Deeplink url is not supported $url")
                navigator.openLink(url)
            }
        }
    }

    /**
     * A null intent returns at once. Otherwise click tracking always runs first, then at most one
     * source is handled: the data URI wins over deep_link_url, which wins over web_url; an intent
     * with none of them is only tracked.
     */
    suspend fun handleDeepLinkFromIntent(intent: Intent?) {
        intent ?: return
        trackDeepLinkParams(intent)
        when {
            intent.data != null -> {
                Logger.debug(TAG, "Handling deeplink data: $intent")
                // The data URI is handled inside this suspend call, unlike the two extras below.
                handleDeepLink(intent.data.toString())
            }
            intent.hasExtra("deep_link_url") -> {
                // Both extra-based paths go through ThreadUtil.runOnUiThread with 250L instead of
                // running directly, and deep_link_url then launches its own coroutine.
                ThreadUtil.runOnUiThread({ launchDeepLinkFromIntent(intent) }, 250L)
            }
            intent.hasExtra("web_url") -> {
                ThreadUtil.runOnUiThread({ openWebUrl(intent) }, 250L)
            }
        }
    }

    companion object {
        /**
         * The fully qualified class name, used as the tag for every log line here.
         */
        private val TAG = DeepLinkHelper::class.java.name
    }
}
