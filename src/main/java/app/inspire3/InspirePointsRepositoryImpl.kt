package app.inspire3

import app.model.InspirePointsResponse
import api.purchase.CustomerDataSource
import app.cache.CacheKeys
import app.cache.GenericDataSourceRequest
import app.cache.InspirePointsCache
import app.cache.CachePolicy
import result.Result
import app.store2.EnvironmentBridge
import app.store2.Language
import app.store2.ShoppingStateProvider
import app.userprofile.getIdClientCLM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import flows.flatMapSuccess
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.minutes

/**
 * Serves inspire points through a cache keyed by client id, language and environment.
 */
class InspirePointsRepositoryImpl(
    private val inspireApi: CustomerDataSource,
    private val inspirePointsDataSource: InspirePointsCache,
    private val userRepository: CustomerRegistrationRepository,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val environment: EnvironmentBridge
) : AllCloudCardsRepository {

    /**
     * Never cancelled, so work launched by clear() outlives the caller.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Defaults to REFRESH_CACHE. Entries expire after 5 minutes, which is 300000 ms.
     */
    private fun inspirePointsDataSourceRequest(
        clmId: String,
        language: Language,
        environment: EnvironmentBridge,
        requestType: CachePolicy.CachePolicyMode = CachePolicy.CachePolicyMode.REFRESH_CACHE
    ): GenericDataSourceRequest<InspirePointsResponse> =
        GenericDataSourceRequest(
            cacheableId = CacheKeys.buildKey("inspirePoints_$clmId", language, environment),
            expiredInMilliseconds = 5.minutes.inWholeMilliseconds,
            requestType = requestType,
            block = { inspireApi.getClientSummary(clmId) }
        )

    /**
     * Returns an asynchronous `Flow` of result objects representing the current status
     * of the inspire points returned from the server. Each result in the flow is one of the
     * states of `Result`, like loading, success or failure. To read the actual data from
     * the returned flow, a `collect{}` or `transform{}` function must be used to parse
     * out the underlying value when a success is emitted.
     *
     * @return a flow of [Result] encapsulating the inspire points.
     */
    override fun getAllCyviZaCards(): Flow<Result<InspirePointsResponse, Throwable>> {
        // distinctUntilChanged skips repeated equal states. flatMapLatest cancels the previous
        // customer fetch when the language changes.
        return settingsServiceBridge.observeState().distinctUntilChanged()
            .flatMapLatest { language ->
                userRepository.observeCustomer().distinctUntilChanged().flatMapSuccess { customer ->
                    val clientId = customer.getIdClientCLM()
                    // A null or blank client id emits one failure and makes no network request.
                    if (!clientId.isNullOrBlank()) {
                        inspirePointsDataSource
                            .observe(
                                inspirePointsDataSourceRequest(
                                    clientId,
                                    language,
                                    environment
                                )
                            )
                    } else {
                        flowOf(Result.failure(ValidationError("User CLM ID not available")))
                    }
                }
            }.onStart { emit(Result.loading()) }
    }

    /**
     * Clearing runs asynchronously, so a fetch made right after this returns may still read old
     * entries.
     */
    override fun clear() {
        scope.launch {
            inspirePointsDataSource.clear()
        }
    }

    companion object
}
