/*
 * Implements AnalyticsTracker by handing each call to one CheckoutTracker method, converting app
 * view data into the service's own types on the way. Screens, products, cocktails, recipes and
 * blog posts pass through ViewDataMapper. ContentType and SearchFeature are reduced to their
 * value, and injected parameters are matched by key. The bridge keeps no state, so its methods can
 * be called in any order.
 */
package app.bridges

import app.analytics2.AnalyticsParameter
import app.analytics3.AnalyticsPayloadBuilder
import app.analytics3.CheckoutTracker
import app.blog.BlogPostViewData
import app.store2.AnalyticsTracker
import app.store2.ContentType
import app.store2.Screen
import app.store2.SearchFeature
import search.viewdata.BannerViewData
import search.viewdata.CocktailViewData
import search.viewdata.SAQDepotNoticeViewData as DepotNoticeViewData
import search.viewdata.FavoriteViewData
import search.viewdata.ItemViewData
import search.viewdata.PurchasedProductViewData
import search.viewdata.RecipeViewData

/**
 * Each override makes exactly one service call, passing its arguments through unchanged or after
 * conversion. The service method a tracker call reaches is whatever that override's body names,
 * not a method with a matching name.
 */
class AnalyticsBridge(
    private val analyticsService: CheckoutTracker
) : AnalyticsTracker {
    override fun trackAppOpen() {
        analyticsService.trackScreenOpened()
    }

    override fun trackAppClose() {
        analyticsService.trackFilterApplied()
    }

    override fun trackPageLeave() {
        analyticsService.trackSignupCompleted()
    }

    override fun trackSessionStart() {
        analyticsService.trackLogout()
    }

    override fun trackLead(
        leadType: String,
        leadStep: String,
        leadStepNumber: Int,
        linkText: String?,
        newsletterSubscribed: Boolean?
    ) {
        analyticsService.trackSearchSubmitted(
            leadType,
            leadStep,
            leadStepNumber,
            linkText,
            newsletterSubscribed
        )
    }

    override fun trackEvent(
        eventName: String,
        parameters: Map<String, Any?>,
        injectParameters: List<AnalyticsParameter>
    ) {
        // Each injected parameter is looked up by its key. Keys for which fromValue yields null
        // are dropped by mapNotNull, so the service may get fewer injected parameters than were
        // passed. The parameters map itself goes through untouched.
        analyticsService.trackPageView(eventName, parameters, injectParameters.mapNotNull {
            AnalyticsPayloadBuilder.AnalyticsParameter.fromValue(it.key)
        })
    }

    override fun trackCheckout() {
        analyticsService.trackCartCleared()
    }

    override fun trackLogout() {
        analyticsService.trackLoginRequested()
    }

    override fun trackBlogPost(blogPost: BlogPostViewData) {
        analyticsService.trackOrderTracked(ViewDataMapper.toBlogPost(blogPost))
    }

    override fun trackProductList(
        contentType: ContentType,
        resultsCount: Int,
        categoryPath: String,
        categoryName: String?,
        items: List<ItemViewData>
    ) {
        // Only product-like items become analytics products. Favorites and purchased entries are
        // unwrapped to their product view data, while depot notices and banners map to null and
        // are dropped. The when is an expression with no else, so a new ItemViewData subtype will
        // not compile until it is handled here. Example: product, banner and recipe give two
        // analytics products, yet resultsCount is sent as given, not recounted.
        val analyticsProducts = items.mapNotNull {
            when(it) {
                is CocktailViewData -> ViewDataMapper.toCocktailItem(it)
                is FavoriteViewData -> ViewDataMapper.toProductItem(it.productViewData)
                is PurchasedProductViewData -> ViewDataMapper.toProductItem(it.productViewData)
                is search.viewdata.ProductViewData -> ViewDataMapper.toProductItem(it)
                is RecipeViewData -> ViewDataMapper.toRecipeItem(it)
                is DepotNoticeViewData -> null
                is BannerViewData -> null
            }
        }

        analyticsService.trackOrderPlaced(
            contentType.value,
            resultsCount,
            categoryPath,
            categoryName,
            analyticsProducts
        )
    }

    override fun trackScreenView(screen: Screen, screenClass: String?) {
        analyticsService.trackProductScreenEvent(ViewDataMapper.toScreen(screen), screenClass)
    }

    override fun trackProductView(productViewData: search.viewdata.ProductViewData) {
        analyticsService.trackPageFiltered(ViewDataMapper.toProductItem(productViewData))
    }

    override fun trackSearch(
        contentType: ContentType,
        searchTerm: String,
        resultsCount: Int,
        searchFeature: SearchFeature
    ) {
        analyticsService.trackAccountCreated(contentType.value, searchTerm, resultsCount, searchFeature.value)
    }

    override fun trackStoreSelected(storeId: String, isFromPopup: Boolean) {
        analyticsService.trackLoginStateChanged(storeId, isFromPopup)
    }
}
