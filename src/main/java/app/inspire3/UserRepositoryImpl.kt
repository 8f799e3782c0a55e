/*
 * Registers emails and cards with a card API and exposes the user profile as a cached, reloadable
 * flow. The profile flow nests the version counter, language state and login state with
 * flatMapLatest, so a new value from any of them cancels the inner flow and starts again. When
 * logged in with both a store id and a store name, it observes a cache entry built per store,
 * language and environment; otherwise it emits a validation error. loadCustomer clears the cache
 * and bumps the version so that observers fetch again.
 */
package app.inspire3

import api.models.ForgotPasswordRequest
import api.models.UserProfileResponse
import api.purchase.CardApi
import app.cache.CacheKeys
import app.cache.GenericDataSourceRequest
import app.cache.UserProfileCache
import app.cache.CachePolicy
import result.Result
import app.store2.EnvironmentBridge
import app.store2.Language
import app.store2.ShoppingStateProvider
import app.store2.StoreInfo
import app.store2.StoreScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlin.time.Duration.Companion.minutes

class UserRepositoryImpl(
    private val userApi: CardApi,
    private val deviceServiceBridge: StoreInfo,
    private val userAccountServiceBridge: StoreScreenState,
    private val userProfileDataSource: UserProfileCache,
    private val environment: EnvironmentBridge,
    private val settingsServiceBridge: ShoppingStateProvider
) : CustomerRegistrationRepository {

    /**
     * Only clear launches on this scope; it has no parent job, so that work is not tied to any
     * caller's lifecycle.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    // Incremented to make the profile flow reload
    private val profileVersion = MutableStateFlow(0)

    override suspend fun registerEmail(email: String) {
        // The device id from getPhone is sent with the email, and the API result is ignored.
        userApi.submitCardRequest(
            request = ForgotPasswordRequest(
                email = email,
                deviceId = deviceServiceBridge.getPhone(),
            )
        )
    }

    override suspend fun loadCustomer() {
        // Clearing before the bump means the restarted observe finds no cached profile to reuse.
        userProfileDataSource.clear()
        profileVersion.value += 1
    }

    override fun clear() {
        // Returns at once, so the cache may not be cleared yet when clear returns.
        scope.launch { loadCustomer() }
    }

    override fun observeCustomer(): Flow<Result<UserProfileResponse, Throwable>> =
        profileVersion.flatMapLatest {
            settingsServiceBridge.observeState()
                .flatMapLatest { language ->
                    userAccountServiceBridge.loadingState()
                        .flatMapLatest { isLoggedIn ->
                            val storeId = userAccountServiceBridge.getStoreId()
                            val storeName = userAccountServiceBridge.getStoreName()
                            if (isLoggedIn && storeId != null && storeName != null) {
                                userProfileDataSource.observe(
                                    userProfileDataSourceRequest(
                                        language = language,
                                        storeId = storeId,
                                        storeName = storeName
                                    )
                                )
                            } else {
                                flowOf(Result.Error(ValidationError("User not logged in")))
                            }
                        }
                }
        }

    override suspend fun registerCard(cardNumber: String, acceptCommunications: Boolean) {
        // A missing store id or name ends the call quietly, with no API request and no consent
        // step.
        val storeId = userAccountServiceBridge.getStoreId() ?: return
        val storeName = userAccountServiceBridge.getStoreName() ?: return

        val registerResponse =
            userApi.getCardDetails(
                cardNumber = cardNumber,
                idClient = storeId,
                jwtToken = storeName
            )

        // "OK" goes on to consent, the card-not-found code throws RegisterInspireInvalidCardError,
        // and any other code throws RegisterInspireError. Each error carries the first message, or
        // null when messages is null or empty.
        if (registerResponse.returnCode != RESPONSE_CODE_OK) {
            if (registerResponse.returnCode == RESPONSE_CODE_CARD_NOT_FOUND) {
                throw RegisterInspireInvalidCardError(
                    registerResponse.returnCode,
                    registerResponse.messages?.firstOrNull()
                )
            } else {
                throw RegisterInspireError(
                    registerResponse.returnCode,
                    registerResponse.messages?.firstOrNull()
                )
            }
        }
        // Consent is sent only after registration succeeds, because every failure path above
        // throws first.
        submitCommunicationsConsent(acceptCommunications)
    }

    private suspend fun submitCommunicationsConsent(acceptCommunications: Boolean) {
        val storeId = userAccountServiceBridge.getStoreId() ?: return
        val storeName = userAccountServiceBridge.getStoreName() ?: return

        // True calls getCards and false calls getCardList, both with the same store id and name;
        // neither result is used.
        if (acceptCommunications) {
            userApi.getCards(
                idClient = storeId,
                jwtToken = storeName
            )
        } else {
            userApi.getCardList(
                idClient = storeId,
                jwtToken = storeName
            )
        }
    }

    /**
     * The key starts from "user_profile_" plus the store id, so each store, language and
     * environment has its own entry. With a one-minute expiry, an entry older than 60000 ms
     * triggers the block again.
     */
    private fun userProfileDataSourceRequest(
        language: Language,
        storeId: String,
        storeName: String
    ): GenericDataSourceRequest<UserProfileResponse> =
        GenericDataSourceRequest(
            cacheableId = CacheKeys.buildKey(
                cacheableId = "user_profile_$storeId",
                language = language,
                environment = environment
            ),
            requestType = CachePolicy.CachePolicyMode.USE_CACHE,
            expiredInMilliseconds = 1.minutes.inWholeMilliseconds,
            block = { userApi.getClientProfile(storeId, storeName) }
        )

    companion object {
        private const val RESPONSE_CODE_OK = "OK"
        private const val RESPONSE_CODE_CARD_NOT_FOUND = "V007"
    }
}
