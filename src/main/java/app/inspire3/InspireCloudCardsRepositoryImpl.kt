/*
 * Streams the current user's Inspire cloud cards as results, and emits a loading result before
 * anything else. Each language from the shopping state restarts, through flatMapLatest, the
 * observation of the customer. Each user with a non-blank client ID becomes a cache request whose
 * key joins a client-specific prefix with language and environment. The request also carries a
 * five-minute value in milliseconds (300000). clear empties the cache asynchronously on a private
 * scope.
 */
package app.inspire3

import api.models.DalleLiaResponse
import api.purchase.CustomerDataSource
import app.cache.CacheKeys
import app.cache.GenericDataSourceRequest
import app.cache.InspireCloudCardsCache
import app.cache.CachePolicy.CachePolicyMode
import flows.flatMapSuccess
import result.Result
import app.store2.EnvironmentBridge
import app.store2.Language
import app.store2.ShoppingStateProvider
import app.userprofile.getIdClientCLM
import kotlin.time.Duration.Companion.minutes
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class InspireCloudCardsRepositoryImpl(
    private val inspireApi: CustomerDataSource,
    private val inspireCloudCardsDataSource: InspireCloudCardsCache,
    private val userRepository: CustomerRegistrationRepository,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val environment: EnvironmentBridge,
) : CloudCardsRepository {

    /**
     * Only clear uses this scope, so clear can return before the cache has been emptied.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    companion object {}

    /**
     * requestType defaults to USE_CACHE, but getCyviZaCards always passes the caller's mode
     * explicitly.
     */
    @OptIn(ExperimentalTime::class)
    private fun inspireCloudCardsDataSourceRequest(
        clientId: String,
        language: Language,
        environment: EnvironmentBridge,
        requestType: CachePolicyMode = CachePolicyMode.USE_CACHE,
    ) = GenericDataSourceRequest<DalleLiaResponse>(
        CacheKeys.buildKey("inspireCloudCards_$clientId", language, environment),
        5.minutes.inWholeMilliseconds,
        requestType,
        {
            // This lambda is only handed to the request and is not invoked while the request is
            // built.
            inspireApi.getClientDetails(clientId)
        }
    )

    /**
     * A read made right after this returns may still see the old cached data.
     */
    override fun clear() {
        scope.launch {
            inspireCloudCardsDataSource.clear()
        }
    }

    // The request is built with the caller's cache mode.
    override fun getCyviZaCards(requestType: CachePolicyMode): Flow<Result<DalleLiaResponse, Throwable>> =
        settingsServiceBridge
            .observeState()
            .distinctUntilChanged()
            .flatMapLatest { language ->
                userRepository.observeCustomer()
                    .distinctUntilChanged()
                    .flatMapSuccess { user ->
                        val clientId = user.getIdClientCLM()
                        // A blank client ID yields a ValidationError result
                        // instead of a network request.
                        if (!clientId.isBlank()) {
                            // A new language cancels this observation through the outer
                            // flatMapLatest.
                            inspireCloudCardsDataSource.observe(
                                inspireCloudCardsDataSourceRequest(
                                    clientId = clientId,
                                    language = language,
                                    environment = environment,
                                    requestType = requestType
                                )
                            )
                        } else flowOf(Result.failure(ValidationError("User CLM ID not available")))
                    }
            }
            .onStart { emit(Result.loading()) }
}
