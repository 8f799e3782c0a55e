/*
 * Immutable record of one loyalty points transaction, holding point totals, the eligible dollar
 * amount, the sales channel, timestamps, product lines and promotions.
 */
package app.inspire3

import kotlinx.datetime.Instant

/**
 * Callers must supply transactionType, pointsTotal, totalBonisPoints, totalBasePoints,
 * eligibleDollarAmount and salesChannel; every other field defaults to null or an empty list.
 */
data class InspireTransaction(
    val transactionType: PointsMovementType?,
    val transactionTypeCLM: LoyaltyEventType? = null,
    val pointsTotal: Int,
    val descriptionFr: String? = null,
    val descriptionEn: String? = null,
    val storeNumber: String? = null,
    val productTransactions: List<ProductTransaction> = listOf(),
    val totalBonisPoints: Int,
    val totalBasePoints: Int,
    val eligibleDollarAmount: Double,
    val salesChannel: PurchaseChannel,
    val onlineOrderID: String? = null,
    val transactionDate: Instant? = null,
    val processingDate: Instant? = null,
    val promotions: List<InspirePromotion> = listOf()
)
