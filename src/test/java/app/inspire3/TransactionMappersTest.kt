/*
 * Checks the mappers that turn raw transaction promotions and products into domain values,
 * returning null when a needed field is missing. Promotions with the BASE_PTS id are also skipped,
 * and products turn their numeric product number into a string SKU.
 */
package app.inspire3

import app.models.inspire.InspireTransactionProduct
import app.models.inspire.InspireTransactionPromotion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TransactionMappersTest {
    @Test
    fun pointsNeedPointsAndBothLabelsAndSkipBasePoints() {
        val promotion = InspireTransactionPromotion(promotionId = "P1", totalPoints = 50, labelFr = "Bonus", labelEn = "Bonus")
        assertEquals(InspirePromotion(totalPoints = 50, labelEn = "Bonus", labelFr = "Bonus"), TransactionMappers.buildPointsOrNull(promotion))
        // Only the id changes here, so the null comes from the BASE_PTS id alone.
        assertNull(TransactionMappers.buildPointsOrNull(promotion.copy(promotionId = "BASE_PTS")))
        assertNull(TransactionMappers.buildPointsOrNull(promotion.copy(labelEn = null)))
        assertNull(TransactionMappers.buildPointsOrNull(promotion.copy(totalPoints = null)))
    }

    @Test
    fun productNeedsAllFieldsAndGetsAStringSku() {
        val product = InspireTransactionProduct(productNumber = 12345, quantity = 2, order = 1)
        // The number 12345 becomes the string "12345", while quantity and order pass through
        // unchanged.
        assertEquals(ProductTransaction(sku = "12345", quantity = 2, order = 1), TransactionMappers.buildProductOrNull(product))
        assertNull(TransactionMappers.buildProductOrNull(product.copy(order = null)))
    }
}
