/*
 * Converts raw transaction promotions and products into app models, returning null when required
 * fields are missing so that callers can drop them with mapNotNull.
 */
package app.inspire3

import app.models.inspire.InspireTransactionPromotion
import app.models.inspire.InspireTransactionProduct

object TransactionMappers {

    /**
     * Promotions with id BASE_PTS are excluded, as are any without points or without either label.
     */
    internal fun buildPointsOrNull(promotion: InspireTransactionPromotion): InspirePromotion? {
        return if (
            promotion.totalPoints != null
            && promotion.labelEn != null
            && promotion.labelFr != null
            &&promotion.promotionId != "BASE_PTS"
            )
            InspirePromotion(
                totalPoints = promotion.totalPoints,
                labelEn = promotion.labelEn,
                labelFr = promotion.labelFr
            )
        else null
    }

    /**
     * The numeric productNumber becomes the sku string through toString.
     */
    internal fun buildProductOrNull(product: InspireTransactionProduct): ProductTransaction? =

        if (product.productNumber != null && product.quantity != null && product.order != null) {

            ProductTransaction(
                sku = product.productNumber.toString(),
                quantity = product.quantity,
                order = product.order
            )
        } else null
}
