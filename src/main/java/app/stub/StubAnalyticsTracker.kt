/*
 * Implements AnalyticsTracker with every method body left empty, so each call, from app open to
 * store selection, returns at once without recording or sending anything. No state is kept between
 * calls, so calls may come in any order and any number of times.
 */
package app.stub

import app.analytics2.AnalyticsParameter
import app.blog.BlogPostViewData
import app.store2.AnalyticsTracker
import app.store2.ContentType
import app.store2.Screen
import app.store2.SearchFeature
import search.viewdata.ItemViewData
import search.viewdata.ProductViewData

class StubAnalyticsTracker : AnalyticsTracker {
    override fun trackAppOpen() {}
    override fun trackAppClose() {}
    override fun trackPageLeave() {}
    override fun trackSessionStart() {}
    override fun trackScreenView(screen: Screen, screenClass: String?) {}
    override fun trackLead(
        leadType: String,
        leadStep: String,
        leadStepNumber: Int,
        linkText: String?,
        newsletterSubscribed: Boolean?
    ) {
    }

    /**
     * The parameters map and injectParameters list are never read, so null values or repeated keys
     * in them cause no error here.
     */
    override fun trackEvent(
        eventName: String,
        parameters: Map<String, Any?>,
        injectParameters: List<AnalyticsParameter>
    ) {}

    override fun trackCheckout() {}
    override fun trackLogout() {}
    override fun trackBlogPost(blogPost: BlogPostViewData) {}
    /**
     * items is never read, so its size need not match resultsCount.
     */
    override fun trackProductList(
        contentType: ContentType,
        resultsCount: Int,
        categoryPath: String,
        categoryName: String?,
        items: List<ItemViewData>
    ) {}

    override fun trackProductView(productViewData: ProductViewData) {}
    override fun trackSearch(
        contentType: ContentType,
        searchTerm: String,
        resultsCount: Int,
        searchFeature: SearchFeature
    ) {}

    override fun trackStoreSelected(storeId: String, isFromPopup: Boolean) {}
}
