package app.inspire3

import api.models.DalleLiaResponse
import api.purchase.CustomerDataSource
import app.cache.CacheKeys
import app.cache.GenericDataSourceRequest
import app.cache.InspireCloudCardsCache
import app.cache.CachePolicy.CachePolicyMode
import app.flow.flatMapToFlow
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
import n70.q0
import s70.d
import v70.T
import v70.s

/**
 * Joins language state with customer data so that each card fetch is tied to one client and one
 * language.
 */
class InspireCloudCardsRepositoryImpl(
    private val inspireApi: CustomerDataSource,
    private val inspireCloudCardsDataSource: InspireCloudCardsCache,
    private val userRepository: CustomerRegistrationRepository,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val environment: EnvironmentBridge,
) : CloudCardsRepository {

    private val scope = CoroutineScope(Dispatchers.a())

    companion object {}

    /**
     * The cache key includes the client ID, language and environment, so a change in any of them
     * reads a separate entry held for five minutes.
     */
    @OptIn(ExperimentalTime::class)
    private fun inspireCloudCardsDataSourceRequest(
        clientId: String,
        language: Language,
        environment: EnvironmentBridge,
        requestType: CachePolicyMode = CachePolicyMode.USE_CACHE,
    ) = GenericDataSourceRequest<DalleLiaResponse>(
        CacheKeys.buildKey("inspireCloudCards_$clientId", language, environment),
        5.minutes.r,
        requestType,
        {
            inspireApi.getClientDetails(clientId)
        }
    )

    override fun clear() {
        scope.d {
            inspireCloudCardsDataSource.clearCache()
        }
    }

    // The request is built with the default cache mode.
    override fun getCyviZaCards(requestType: CachePolicyMode): Flow<Result<DalleLiaResponse, Throwable>> =
        settingsServiceBridge
            .observeState()
            .s()
            .flatMapLatest { language ->
                userRepository.observeCustomer()
                    .s()
                    .flatMapToFlow { user ->
                        val clientId = user.getIdClientCLM()
                        // A client ID that fails the q0 check yields a ValidationError result
                        // instead of a network request.
                        if (!clientId.q0()) {
                            // The language stage uses flatMapLatest, so a new language value
                            // cancels this fetch and starts one for the new language.
                            inspireCloudCardsDataSource.observe(
                                inspireCloudCardsDataSourceRequest(
                                    clientId = clientId,
                                    language = language,
                                    environment = environment
                                )
                            )
                        } else flowOf(Result.failure(ValidationError("User CLM ID not available")))
                    }
            }
            .T { emit(Result.loading()) }
}
