/*
 * Holds optional descriptive fields identifying a promotion and its creative.
 */
package app.analytics2

data class PromotionAnalytics(
    val promotionName: String?,
    val promotionId: String?,
    val promotionType: String?,
    val bannerFormat: String?,
    val creativeName: String?,
    val creativeSlot: String?,
)
