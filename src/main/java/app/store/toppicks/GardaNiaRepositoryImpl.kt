/*
 * Loads every top pick for a store and exposes them as a flow of results that follows the current
 * language. getAllTopPicksForStore observes language state and, for each language, builds a cache
 * request. The request's key is built from the store id, the language and the environment, and it
 * carries a one-day expiry and the caller's policy mode. It emits whatever the cache's observe
 * returns. The request carries fetchAllTopPicksForStore as its loader, which pages through the API
 * and merges the pages into one response.
 */
package app.store.toppicks

import api.models.GardaNiaResponse
import api.models.TopPickResponse
import api.purchase.GardaNiaApi
import app.cache.CacheKeys
import app.cache.GenericDataSourceRequest
import app.cache.GardaNiaCache
import app.store2.EnvironmentBridge
import app.store2.Language
import app.store2.ShoppingStateProvider
import app.cache.CachePolicy
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import result.Result

class GardaNiaRepositoryImpl(
    private val gardaNiaApi: GardaNiaApi,
    private val gardaNiaDataSource: GardaNiaCache,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val environment: EnvironmentBridge,
) : GardaNiaRepository {

    // Requests pages until every item is collected or an empty page comes back.
    private suspend fun fetchAllTopPicksForStore(storeId: String): GardaNiaResponse {
        val allItems = mutableListOf<TopPickResponse>()
        // Pages are 1-based and hold 50 items each. For a total of 120, pages 1, 2 and 3 return
        // 50, 50 and 20 items, and the loop stops once 120 have been collected.
        val pageSize = 50
        var page = 1
        var totalCount = 0
        while (true) {
            val response = gardaNiaApi.getTopPicksForStore(
                storeId = storeId,
                page = page,
                pageSize = pageSize,
            )
            allItems.addAll(response.items)
            totalCount = response.totalCount
            // The empty-page check stops the loop when the server reports a total larger than it
            // actually serves; without it the loop would request pages forever. The total saved is
            // the one from the last page read.
            if (allItems.size >= response.totalCount || response.items.isEmpty()) break
            page++
        }
        return GardaNiaResponse(items = allItems, totalCount = totalCount)
    }

    private fun gardaNiaAllDataSourceRequest(
        storeId: String,
        language: Language,
        environment: EnvironmentBridge,
        requestType: CachePolicy.CachePolicyMode,
    ) = GenericDataSourceRequest(
        cacheableId = CacheKeys.buildKey(
            cacheableId = "gardaNiaAll_$storeId",
            language = language,
            environment = environment,
        ),
        expiredInMilliseconds = 1.days.inWholeMilliseconds,
        requestType = requestType,
    ) {
        // This loader runs inside the cache request, so the API is reached only when the cache
        // layer invokes it.
        fetchAllTopPicksForStore(storeId)
    }

    override fun getAllTopPicksForStore(
        storeId: String,
        requestType: CachePolicy.CachePolicyMode,
    ): Flow<Result<GardaNiaResponse, Throwable>> {
        // transformLatest cancels the observation for the previous language whenever a new one
        // arrives, so results are only emitted for the latest language's key.
        return settingsServiceBridge.observeState().transformLatest { language ->
            emitAll(
                gardaNiaDataSource.observe(
                    request = gardaNiaAllDataSourceRequest(
                        storeId = storeId,
                        language = language,
                        environment = environment,
                        requestType = requestType,
                    ),
                ),
            )
        }
    }

    companion object
}
