/*
 * Stands in for an analytics tracker where nothing should be recorded. Every method of the
 * interface has an empty body, so each call returns at once, keeps no state, and can be made in
 * any order.
 */
package app.preview

import app.search2.SearchAnalyticViewData
import home.AppRatingPromptViewModel
import app.offers.NapOfferViewData
import app.offers.Promotion
import app.store2.ContentType
import app.store2.SheetNoticePopupViewData
import search.viewdata.ItemViewData
import search.viewdata.ProductViewData
import app.analytics2.AnalyticsTracker
import app.analytics2.PromotionAnalytics
import app.analytics2.ShareMethod

class NoOpAnalyticsTracker : AnalyticsTracker {
    override fun trackPageLoad(analyticViewData: SearchAnalyticViewData) {}

    override fun trackPopupDisplay(popupViewData: SheetNoticePopupViewData) {}

    override fun trackHomeView() {}

    /**
     * promotionAnalytics may be null and productIds may be empty; neither is checked, because the
     * body does nothing with them.
     */
    override fun trackPromotionClick(promotionAnalytics: PromotionAnalytics?, productIds: List<String>) {}

    override fun trackWishlistShare(wishlistCode: String, includeRating: Boolean, includeComment: Boolean) {}

    override fun trackWishlistView(wishlistCode: String) {}

    override fun trackSignup() {}

    override fun trackCartView() {}

    override fun trackFilterReset() {}

    override fun trackItemListView(
        contentType: ContentType,
        categoryPath: String,
        categoryName: String?,
        itemViewData: ItemViewData,
    ) {}

    override fun trackProductPromotion(productPromotion: Promotion.ProductPromotion, product: ProductViewData) {}

    /**
     * scrolledRatio is nullable and is not range-checked here, so a value such as 1.5 or null is
     * accepted and dropped just like 0.5.
     */
    override fun trackOfferScroll(itemName: String?, itemId: String?, scrolledRatio: Double?) {}

    override fun trackNapOffer(napOffer: NapOfferViewData, product: ProductViewData) {}

    /**
     * The Step value is taken and ignored, so calling this does not move any prompt forward.
     */
    override fun trackLeadStep(step: AppRatingPromptViewModel.Step) {}

    override fun trackCategoryPromotion(categoryPromotion: Promotion.CategoryPromotion) {}

    override fun trackShare(method: ShareMethod?, contentType: String?, itemId: String?) {}

    override fun trackNoticeClick(noticeId: String?, ctaUrl: String?) {}

    /**
     * fromIndex and toIndex are not validated, so equal, negative or out-of-range indices touch no
     * list and raise no error.
     */
    override fun trackListChange(listId: String, listName: String, fromIndex: Int, toIndex: Int, isShared: Boolean) {}

    override fun trackPopupClick(popupViewData: SheetNoticePopupViewData) {}

    override fun trackLeadButtonClick(step: AppRatingPromptViewModel.Step, buttonName: String) {}

    override fun trackPromotionView(promotionAnalytics: PromotionAnalytics?, productIds: List<String>) {}

    override fun trackProductView(analyticViewData: SearchAnalyticViewData) {}

    override fun trackSearchView(analyticViewData: SearchAnalyticViewData) {}

    override fun trackPageView(analyticViewData: SearchAnalyticViewData) {}
}
