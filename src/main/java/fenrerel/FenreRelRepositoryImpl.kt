/*
 * Loads promotions for a product and the current customer's CLM client id through a cache with a
 * five-minute lifetime. The customer flow drives the work: each successful customer result
 * switches to the shopping state flow. Each state value then builds a cache request whose fetch
 * calls the offers API. A blank id short-circuits to an error result without touching the cache or
 * the API. clear runs separately on a private scope.
 */
package fenrerel

import api.purchase.ClientIdentityApi
import app.cache.CacheKeys
import app.cache.CachePolicy
import app.cache.GenericDataSourceRequest
import app.cache.FenreRelCache
import app.inspire3.CustomerRegistrationRepository
import app.store2.EnvironmentBridge
import app.store2.ShoppingStateProvider
import app.userprofile.getIdClientCLM
import result.Result
import flows.flatMapSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import promotions.UserPromotionsResponse
import kotlin.time.Duration.Companion.minutes

class FenreRelRepositoryImpl(
    private val offersApi: ClientIdentityApi,
    private val fenreRelDataSource: FenreRelCache,
    private val userRepository: CustomerRegistrationRepository,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val environmentBridge: EnvironmentBridge,
) : FenreRelRepository {
    /**
     * Owned by the repository; clear launches on it so that callers do not wait for the cache to
     * empty.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    override fun getFenreRel(
        productId: String,
        requestType: CachePolicy.CachePolicyMode,
    ): Flow<Result<UserPromotionsResponse, Throwable>> {
        return userRepository.observeCustomer()
                .flatMapSuccess { userResponse ->
                    if (userResponse.getIdClientCLM().isBlank()) {
                        // isBlank also catches whitespace-only ids such as "  ". The error is
                        // emitted as a Result value rather than thrown.
                        return@flatMapSuccess flowOf(Result.Error(Throwable("idClientCLM is empty")))
                    }

                    // flatMapLatest cancels the previous cache observation whenever a new state
                    // arrives, so only the request built from the latest state keeps emitting.
                    settingsServiceBridge.observeState()
                        .flatMapLatest { currentLanguage ->
                            val dataSource = fenreRelDataSource
                            // For product p1 and id c9 the key text is fenreRel_p1_c9, which is
                            // passed with the state value and environmentBridge to
                            // CacheKeys.buildKey.
                            val cacheKey = CacheKeys.buildKey("fenreRel_${productId}_${userResponse.getIdClientCLM()}", currentLanguage, environmentBridge)
                            // The lifetime is five minutes, passed as 300000 ms. The lambda is
                            // only the fetch and is not called here.
                            val cacheEntry =
                                GenericDataSourceRequest(cacheKey, 5.minutes.inWholeMilliseconds, requestType) {
                                    offersApi.fetchByProductAndClmId(
                                        productId,
                                        userResponse.getIdClientCLM()
                                    )
                                }
                            dataSource.observe(cacheEntry)
                        }
        }
    }

    // Clears in the background on the repository's own scope, like the user promotions cache.
    override fun clear() {
        scope.launch {
            fenreRelDataSource.clear()
        }
    }
}
