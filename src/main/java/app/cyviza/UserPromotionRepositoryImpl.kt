/*
 * Streams promotions for the current customer profile by following the profile stream and, inside
 * it, the language stream. A blank client id yields a single error. Otherwise each language
 * observes the promotions cache under a key built from the id and the language, and the cache's
 * loader fetches from the API. Clearing runs in the background on a private scope.
 */
package app.cyviza

import api.purchase.ClientIdentityApi
import app.cache.GenericDataSourceRequest
import app.cache.CacheKeys
import app.cache.UserPromotionsCache
import app.inspire3.CustomerRegistrationRepository
import app.store2.EnvironmentBridge
import app.store2.Language
import app.store2.ShoppingStateProvider
import app.userprofile.getIdClientCLM
import app.cache.CachePolicy
import flows.flatMapSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import promotions.UserPromotionsResponse
import result.Result
import kotlin.time.Duration.Companion.minutes

class UserPromotionRepositoryImpl(
    private val offersApi: ClientIdentityApi,
    private val userRepository: CustomerRegistrationRepository,
    private val userPromotionsDataSource: UserPromotionsCache,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val environmentBridge: EnvironmentBridge,
) : UserPromotionsRepository {

    /**
     * Scope on the Default dispatcher that runs the cache clearing without blocking the caller.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    companion object {
        private const val KEY_PREFIX = "USER_PROMOTIONS_"
    }

    private fun buildUserPromotionsRequest(
        id: String,
        language: Language,
        requestType: CachePolicy.CachePolicyMode
    ): GenericDataSourceRequest<UserPromotionsResponse> {
        // For id "42" the base key is "USER_PROMOTIONS_42", which keeps these entries apart from
        // the in-store keys that share the same language and environment parts.
        val key = CacheKeys.buildKey(KEY_PREFIX + id, language, environmentBridge)
        // The five-minute value is passed as 300000 milliseconds, with the API call for this
        // client id as the trailing lambda.
        return GenericDataSourceRequest(
            key,
            5.minutes.inWholeMilliseconds,
            requestType
        ) {
            offersApi.fetchByClmId(idClientCLM = id)
        }
    }

    override fun getUserPromotions(
        requestType: CachePolicy.CachePolicyMode
    ): Flow<Result<UserPromotionsResponse, Throwable>> {
        // Each profile handed to this lambda decides the inner flow, so a profile with a different
        // client id leads to a different cache key.
        return userRepository.observeCustomer().flatMapSuccess { userProfileResponse ->
            if (userProfileResponse.getIdClientCLM().isBlank()) {
                flowOf(Result.Error(Throwable("idClientCLM is empty")))
            } else {
                // Each language emission cancels the previous cache observation through
                // flatMapLatest and then observes the key for the new language.
                settingsServiceBridge.observeState().flatMapLatest { language ->
                    userPromotionsDataSource.observe(
                        buildUserPromotionsRequest(
                            id = userProfileResponse.getIdClientCLM(),
                            language = language,
                            requestType = requestType
                        )
                    )
                }
            }
        }
    }

    override fun clear() {
        // launch returns immediately, so promotions may still be cached right after clear()
        // returns.
        coroutineScope.launch {
            userPromotionsDataSource.clear()
        }
    }

}
