/*
 * Serves the list passed in at construction: every call ignores monthSpan and emits that same list
 * once, wrapped as a success.
 */
package app.preview

import app.inspire3.InspireTransaction
import app.inspire3.TransactionsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import result.Result

class FixedItemsSource(private val items: List<InspireTransaction>) : TransactionsRepository {
    override fun getTransactions(monthSpan: Int): Flow<Result<List<InspireTransaction>, Throwable>> {
        return flowOf(Result.success(items))
    }
}
