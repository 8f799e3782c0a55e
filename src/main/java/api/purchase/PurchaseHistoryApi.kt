/*
 * Suspending contract that returns purchase history transactions for a given filter and sort
 * order.
 */
package api.purchase

import purchasehistory.PurchaseHistoryTransaction

interface PurchaseHistoryApi {
    suspend fun getPurchaseHistory(filter: String, orderBy: String): List<PurchaseHistoryTransaction>
}
