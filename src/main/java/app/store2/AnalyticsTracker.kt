package app.store2

import app.analytics2.AnalyticsParameter
import app.blog.BlogPostViewData
import search.viewdata.ItemViewData
import search.viewdata.ProductViewData

/**
 * Interface for tracking analytics events.
 */
interface AnalyticsTracker {
    /**
     * Tracks an event in the application.
     * 
     * @param eventName The name of the event to be tracked.
     * @param parameters A map of key-value pairs containing event-specific data.
     * @param injectParameters An optional list of additional analytics parameters to include.
     */
    fun trackEvent(
        eventName: String,
        parameters: Map<String, Any?>,
        injectParameters: List<AnalyticsParameter> = emptyList(),
    )

    /**
     * Tracks a screen view.
     */
    fun trackScreenView(screen: Screen, screenClass: String? = null)

    /**
     * Tracks a product view.
     */
    fun trackProductView(productViewData: ProductViewData)

    // Content tracking
    fun trackSearch(contentType: ContentType, searchTerm: String, resultsCount: Int, searchFeature: SearchFeature)
    /**
     * categoryPath is required but categoryName may be null; resultsCount is passed separately, so
     * it need not equal items.size.
     */
    fun trackProductList(contentType: ContentType, resultsCount: Int, categoryPath: String, categoryName: String?, items: List<ItemViewData>)

    /**
     * Tracks the selection of a store.
     */
    fun trackStoreSelected(storeId: String, isFromPopup: Boolean)

    /**
     * Tracks a lead step.
     */
    fun trackLead(
        leadType: String,
        leadStep: String,
        leadStepNumber: Int,
        linkText: String?,
        newsletterSubscribed: Boolean?
    )

    /**
     * Takes no arguments, so any cart or order data must come from the implementer's own state.
     */
    fun trackCheckout()

    /**
     * App and session lifecycle events, also argument-free, unlike trackEvent which takes an
     * explicit parameter map.
     */
    fun trackAppOpen()
    fun trackAppClose()
    fun trackSessionStart()
    fun trackPageLeave()
    fun trackLogout()

    /**
     * Tracks blog post views
     */
    fun trackBlogPost(blogPost: BlogPostViewData)
}
