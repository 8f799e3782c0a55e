/*
 * Streams in-store offers for the current store client and re-resolves them whenever the language
 * or the loading state changes. At each such change it checks the loading state and the store id.
 * If both pass, it observes the offers cache under a key built from that id and the language, and
 * the cache's loader calls the API. Otherwise it emits a single error. Clearing runs in the
 * background on a private scope.
 */
package app.cyviza

import api.purchase.ClientIdentityApi
import app.cache.CacheKeys
import app.cache.GenericDataSourceRequest
import app.cache.InStoreNapCache
import app.store2.EnvironmentBridge
import app.store2.Language
import app.store2.ShoppingStateProvider
import app.store2.StoreScreenState
import app.store2.isValidClientId
import app.cache.CachePolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import promotions.UserPromotionsResponse
import result.Result
import kotlin.time.Duration.Companion.minutes

class InStoreNapRepositoryImpl(
    private val offersApi: ClientIdentityApi,
    private val userAccountService: StoreScreenState,
    private val inStoreNapDataSource: InStoreNapCache,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val environmentBridge: EnvironmentBridge,
) : InStoreNapRepository {

    /**
     * Scope on the Default dispatcher that runs the work for clear() off the caller's thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    companion object {
        private const val KEY_PREFIX = "IN_STORE_NAP_"
    }

    private fun buildInStoreNapRequest(
        id: String,
        language: Language,
        requestType: CachePolicy.CachePolicyMode
    ): GenericDataSourceRequest<UserPromotionsResponse> {
        // For id "123" the base key is "IN_STORE_NAP_123", combined with the language and
        // environment. The prefix keeps these entries apart from the "USER_PROMOTIONS_" keys built
        // the same way.
        val key = CacheKeys.buildKey(KEY_PREFIX + id, language, environmentBridge)
        // Five minutes is handed over as 300000 milliseconds, and the trailing lambda supplies the
        // API call for this store id.
        return GenericDataSourceRequest(
            key,
            5.minutes.inWholeMilliseconds,
            requestType
        ) {
            offersApi.fetchBySaqId(idClientSAQ = id)
        }
    }

    override fun getInStoreNapOffers(
        requestType: CachePolicy.CachePolicyMode
    ): Flow<Result<UserPromotionsResponse, Throwable>> {
        // combine waits until both the language and the loading state have emitted once, then
        // pairs the latest of each. flatMapLatest cancels the previous cache observation whenever
        // a new pair arrives.
        return combine(
            settingsServiceBridge.observeState(),
            userAccountService.loadingState(),
        ) { language, state ->
            language to state
        }.flatMapLatest { (language, userState) ->
            val idClientSAQ = userAccountService.getStoreId()

            // The store id is read at each emission and is not one of the combined inputs, so a
            // change to the id alone does not restart the stream. The checks run in this order, so
            // a null id never reaches isValidClientId.
            if (userState && idClientSAQ != null && userAccountService.isValidClientId(idClientSAQ)) {
                inStoreNapDataSource.observe(
                    buildInStoreNapRequest(
                        id = idClientSAQ,
                        language = language,
                        requestType = requestType
                    )
                )
            } else {
                // The failure is emitted as a one-item flow of Result.Error rather than thrown.
                // Collectors therefore receive it as a value, and later language or state
                // emissions still produce new results.
                flowOf(
                    Result.Error(Throwable("User not logged in or idClientSAQ is invalid"))
                )
            }
        }
    }

    // Clears in the background on the repository's own scope, like the user promotions cache.
    override fun clear() {
        // launch returns at once, so a read made right after clear() may still find cached offers.
        coroutineScope.launch {
            inStoreNapDataSource.clear()
        }
    }
}
