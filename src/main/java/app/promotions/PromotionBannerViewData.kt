/*
 * Immutable display model for one promotion banner, holding its image, linked products, optional
 * navigation targets, analytics, error text and an inventory-filter flag.
 */
package app.promotions

import app.analytics2.PromotionAnalytics
import itemlist.BannerData

internal data class PromotionBannerViewData(
    val promotionId: String,
    val imageUrl: String,
    val analytics: PromotionAnalytics?,
    val productIds: List<String>,
    val externalUrl: String?,
    val deepLink: String?,
    val errorMessage: String?,
    val bannerData: BannerData?,
    val filterInventory: Boolean,
    val exhibitionName: String?,
)
