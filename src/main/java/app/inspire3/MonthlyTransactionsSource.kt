/*
 * Declares a source of purchase-history transactions over a month span, optionally sorted in
 * descending order.
 */
package app.inspire3

import result.Result
import kotlinx.coroutines.flow.Flow
import purchasehistory.PurchaseHistoryTransaction

interface MonthlyTransactionsSource {
    fun getTransactions(
        monthSpan: Int,
        sortDescending: Boolean,
    ): Flow<Result<List<PurchaseHistoryTransaction>, Throwable>>
}
