package app.inspire3

import result.Result
import kotlinx.coroutines.flow.Flow

/**
 * Results arrive as a flow, so callers observe loading, success and error states.
 */
interface TransactionsRepository {
    /**
     * Get transactions from now back to [monthSpan] months before.
     */
    fun getTransactions(
        monthSpan: Int = 12
    ): Flow<Result<List<InspireTransaction>, Throwable>>
}
