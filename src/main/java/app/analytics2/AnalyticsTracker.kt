/*
 * Declares the analytics events the app can send, one method per user action or screen view, each
 * taking the view data that the event is built from. Only signatures are declared, so building the
 * payload, choosing parameter keys and delivering the event are all left to implementations.
 * Several methods take nullable arguments, such as promotion data, share method, scroll ratio and
 * notice fields, so an implementation has to decide what it sends when these are null.
 */
package app.analytics2

import app.offers.NapOfferViewData
import app.offers.Promotion
import app.search2.SearchAnalyticViewData
import app.store2.ContentType
import app.store2.SheetNoticePopupViewData
import home.AppRatingPromptViewModel
import search.viewdata.ItemViewData
import search.viewdata.ProductViewData

/**
 * Analytics events tracked by the app.
 */
interface AnalyticsTracker {
    fun trackPopupDisplay(popupViewData: SheetNoticePopupViewData)
    fun trackPopupClick(popupViewData: SheetNoticePopupViewData)
    fun trackCartView()
    fun trackProductPromotion(productPromotion: Promotion.ProductPromotion, product: ProductViewData)
    fun trackCategoryPromotion(categoryPromotion: Promotion.CategoryPromotion)
    fun trackWishlistView(wishlistCode: String)
    fun trackItemListView(contentType: ContentType, categoryPath: String, categoryName: String?, itemViewData: ItemViewData)
    fun trackWishlistShare(wishlistCode: String, includeRating: Boolean, includeComment: Boolean)
    fun trackHomeView()
    /**
     * This method and trackPageLoad, trackProductView and trackSearchView all take the same
     * SearchAnalyticViewData; only the chosen method sets which event is reported.
     */
    fun trackPageView(analyticViewData: SearchAnalyticViewData)
    fun trackOfferScroll(itemName: String?, itemId: String?, scrolledRatio: Double?)
    fun trackLeadButtonClick(
        step: AppRatingPromptViewModel.Step,
        buttonName: String
    )

    fun trackListChange(listId: String, listName: String, fromIndex: Int, toIndex: Int, isShared: Boolean)

    fun trackPageLoad(analyticViewData: SearchAnalyticViewData)
    /**
     * Has the same arguments as trackPromotionClick; promotionAnalytics may be null while
     * productIds may not, so a case with no products is passed as an empty list.
     */
    fun trackPromotionView(promotionAnalytics: PromotionAnalytics?, productIds: List<String>)
    fun trackProductView(analyticViewData: SearchAnalyticViewData)

    fun trackNapOffer(napOffer: NapOfferViewData, product: ProductViewData)
    fun trackLeadStep(step: AppRatingPromptViewModel.Step)
    fun trackSearchView(analyticViewData: SearchAnalyticViewData)
    fun trackSignup()
    fun trackShare(method: ShareMethod?, contentType: String?, itemId: String?)
    fun trackNoticeClick(noticeId: String?, ctaUrl: String?)

    fun trackPromotionClick(promotionAnalytics: PromotionAnalytics?, productIds: List<String>)
    fun trackFilterReset()
}
