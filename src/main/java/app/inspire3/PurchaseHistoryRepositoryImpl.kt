/*
 * Serves purchase history as a flow of results backed by a cache. Each time the language state
 * emits, getTransactions converts the month span and sort flag into API codes. It then builds a
 * cache request keyed by those codes, the language and the environment, and switches to observing
 * that request. The request's fetch block calls the purchase history API with the same codes.
 */
package app.inspire3

import api.purchase.PurchaseHistoryApi
import app.cache.CachePolicy.CachePolicyMode
import app.cache.CacheKeys
import app.cache.GenericDataSourceRequest
import app.cache.PurchaseHistoryCache
import result.Result
import app.store2.EnvironmentBridge
import app.store2.Language
import app.store2.ShoppingStateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import purchasehistory.PurchaseHistoryTransaction
import kotlin.time.Duration.Companion.minutes

/**
 * Repository implementation for purchase history
 */
class PurchaseHistoryRepositoryImpl(
    private val purchaseHistoryApi: PurchaseHistoryApi,
    private val purchaseHistoryDataSource: PurchaseHistoryCache,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val environment: EnvironmentBridge
) : MonthlyTransactionsSource {

    // Conversion de monthSpan (1 à 24) vers le code attendu par l'API (1m, 3m, 6m, etc.)
    private fun monthSpanToCode(monthSpan: Int): String = when (monthSpan) {
        // Only 1, 3, 6, 12 and 24 map directly; any other span, such as 2 or 18, falls back to
        // "3m".
        1 -> "1m"
        3 -> "3m"
        6 -> "6m"
        12 -> "12m"
        24 -> "24m"
        else -> "3m"
    }

    override fun getTransactions(
        monthSpan: Int,
        sortDescending: Boolean
    ): Flow<Result<List<PurchaseHistoryTransaction>, Throwable>> {

        // flatMapLatest cancels the previous observation when the language changes, so only
        // results for the latest language are emitted.
        return settingsServiceBridge.observeState().flatMapLatest { language ->
            val monthSpanCode = monthSpanToCode(monthSpan)
            val sortOrder = if (sortDescending) "DESC" else "ASC"

            val fetchFlow = purchaseHistoryDataSource.observe(
                purchaseHistoryDataSourceRequest(
                    monthSpanCode, sortOrder, language, environment
                )
            )

            fetchFlow
        }
    }

    /**
     * getTransactions never passes requestType, so its requests always use the USE_CACHE default.
     */
    internal fun purchaseHistoryDataSourceRequest(
        monthSpanCode: String,
        sortOrder: String,
        language: Language,
        environment: EnvironmentBridge,
        requestType: CachePolicyMode = CachePolicyMode.USE_CACHE
    ): GenericDataSourceRequest<List<PurchaseHistoryTransaction>> {

        // Entries expire after 180000 ms; for a 3-month descending query the key is built from
        // "purchaseHistory_3m_DESC".
        return GenericDataSourceRequest(
            cacheableId = CacheKeys.buildKey("purchaseHistory_${monthSpanCode}_${sortOrder}", language, environment),
            expiredInMilliseconds = 3.minutes.inWholeMilliseconds,
            requestType = requestType,
        ) {
            purchaseHistoryApi.getPurchaseHistory(monthSpanCode, sortOrder)
        }
    }

}
