/*
 * Serves GarraRix responses through one lazily built shared flow per cache policy mode. Each flow
 * combines the deduplicated shopping state with the debug force-refresh flag. On every combined
 * emission it restarts observation of the cache data source with a newly built request. Requests
 * carry the API call as their fetch block.
 */
package garrarix

import api.models.GarraRixResponse
import api.purchase.GarraRixApi
import app.cache.CacheKeys
import app.cache.GenericDataSourceRequest
import app.cache.GarraRixCache
import app.store2.EnvironmentBridge
import app.store2.Language
import app.store2.ShoppingStateProvider
import debugmenu.DebugMenuUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import result.Result
import app.cache.CachePolicy.CachePolicyMode
import kotlin.time.Duration.Companion.minutes

class GarraRixRepositoryImpl(
    private val api: GarraRixApi,
    private val dataSource: GarraRixCache,
    private val settingsBridge: ShoppingStateProvider,
    private val debugMenu: DebugMenuUseCase,
    private val environment: EnvironmentBridge
) : GarraRixRepository {

    companion object {
        private const val KEY_PREFIX = "garraRix"
    }

    /**
     * SupervisorJob keeps a failure in one shared flow from cancelling this scope and the other
     * flow; nothing here cancels the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Lazy, so each mode's upstream is built once and every flowFor caller with that mode shares
     * one collection.
     */
    private val refreshCacheFlow by lazy { createSharedFlow(CachePolicyMode.REFRESH_CACHE) }
    private val useCacheFlow by lazy { createSharedFlow(CachePolicyMode.USE_CACHE) }

    override fun flowFor(requestType: CachePolicyMode): Flow<Result<GarraRixResponse, Throwable>> {
        return when (requestType) {
            CachePolicyMode.REFRESH_CACHE -> refreshCacheFlow
            CachePolicyMode.USE_CACHE -> useCacheFlow
        }
    }

    /**
     * Only the state stream is deduplicated, so any emission of the debug flag restarts the
     * observation. Example: for USE_CACHE with the flag true, REFRESH_CACHE is requested; when the
     * flag turns false, transformLatest cancels that observation and observes with USE_CACHE.
     * Replay 1 gives late subscribers the last result.
     */
    private fun createSharedFlow(requestType: CachePolicyMode): Flow<Result<GarraRixResponse, Throwable>> =
        combine(
            settingsBridge.observeState().distinctUntilChanged(),
            debugMenu.isForceRefreshPromotionsEnabled(),
        ) { language, refresh -> language to refresh }
            .transformLatest { (language, refresh) ->
                emitAll(
                    dataSource.observe(
                        buildRequest(
                            language = language,
                            environment = environment,
                            // A forced refresh overrides the requested cache policy
                            requestType = if (refresh) CachePolicyMode.REFRESH_CACHE else requestType
                        )
                    )
                )
            }
            .shareIn(
                scope = this@GarraRixRepositoryImpl.scope,
                started = SharingStarted.WhileSubscribed(5000),
                replay = 1
            )

    /**
     * The cache key ignores requestType, so both modes use the same key for a given language and
     * environment.
     */
    private fun buildRequest(
        language: Language,
        environment: EnvironmentBridge,
        requestType: CachePolicyMode
    ) = GenericDataSourceRequest(
        cacheableId = CacheKeys.buildKey(KEY_PREFIX, language, environment),
        expiredInMilliseconds = 5.minutes.inWholeMilliseconds,
        requestType = requestType,
        block = {
            api.getGarraRix()
        }
    )
}
