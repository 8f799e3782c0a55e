/*
 * Turns the loyalty order-history service into a stream of transaction lists for a month window
 * ending today. The settings language and the account loading state are combined, and each new
 * pair restarts the pipeline. The pipeline checks the store id and name, builds a cached request
 * with dataSourceRequest, and maps each response through toTransaction. Results arrive as loading,
 * success or error: Failure when account data is not ready or invalid, and Unavailable when the
 * cache errors or the return code is not accepted.
 */
package app.inspire3

import api.purchase.CustomerDataSource
import app.cache.CacheKeys
import app.cache.GenericDataSourceRequest
import app.cache.FentaVikCache
import result.Result
import app.cache.CachePolicy
import app.models.inspire.InspireTransactionResponse
import app.store2.EnvironmentBridge
import app.store2.Language
import app.store2.ShoppingStateProvider
import app.store2.StoreScreenState
import app.store2.isValidClientId
import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTime
import com.soywiz.klock.months
import kotlinx.datetime.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlin.time.Duration.Companion.minutes

/**
 * Fetches transactions from now back to [monthSpan] months before, 12 months by default.
 */
internal class FentaVikRepositoryImpl(
    private val inspireApi: CustomerDataSource,
    private val fentaVikDataSource: FentaVikCache,
    private val userAccountService: StoreScreenState,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val environment: EnvironmentBridge
) : TransactionsRepository {

    override fun getTransactions(monthSpan: Int): Flow<Result<List<InspireTransaction>, Throwable>> {

        // combine emits only after both flows have emitted, then again on each change of either;
        // flatMapLatest cancels the previous cache observation, so only the newest language and
        // readiness drive the output.
        return combine(
            settingsServiceBridge.observeState(),
            userAccountService.loadingState(),
            ::Pair

        ).flatMapLatest { (language, isMcHydraReady) ->

            val clientId = userAccountService.getStoreId()
            // Store id and name are read on each upstream emission rather than captured once, so
            // account data loaded later is picked up when the loading state changes.
            val storeName = userAccountService.getStoreName()

            val today = DateTime.now()
            val endDate = today.format(DateFormat.FORMAT_DATE)
            // Both bounds are recomputed on each emission. With monthSpan 12 the start is the same
            // calendar day one year before today, and because the dates are part of the cache key,
            // a new day produces a new key.
            val startDate = (today - monthSpan.months).format(DateFormat.FORMAT_DATE)

            // If any check fails, a single Failure error is emitted and this inner flow ends until
            // the next upstream change.
            return@flatMapLatest if (isMcHydraReady && clientId != null && userAccountService.isValidClientId(clientId)
                && storeName != null
            ) {

                // The cache yields Loading, Success or Error. Loading passes through, and any
                // Error becomes InspireException.Unavailable without its cause.
                fentaVikDataSource.observe(
                    dataSourceRequest(
                        clientId,
                        startDate,
                        endDate,
                        storeName,
                        language,
                        environment
                    )
                ).map { resultEvent ->

                    when (resultEvent) {
                        is Result.Success -> {

                            val response = resultEvent.data
                            // "OK" and the warning codes "W001"/"W002" still carry usable results
                            if (
                                (response.returnCode == "OK"
                                        || response.returnCode == "W001"
                                        || response.returnCode == "W002")
                            ) {
                                // Entries rejected by toTransaction are dropped, so the list can
                                // be shorter than response.result, or empty.
                                Result.success(
                                    response.result
                                        .mapNotNull { transaction -> toTransaction(transaction) }
                                )
                            }
                            else Result.error(InspireException.Unavailable)

                        }

                        is Result.Loading -> Result.loading()
                        is Result.Error -> Result.error(InspireException.Unavailable)
                    }
                }
            } else flowOf(Result.error(InspireException.Failure))

        }.onStart { emit(Result.loading()) }
    }

    /**
     * The key combines client, both dates and store name with language and environment, so a
     * change to any of them misses existing entries. Entries expire after three minutes (180000
     * ms), and only the default USE_CACHE policy is used here.
     */
    private fun dataSourceRequest(
        clientId: String,
        startDate: String,
        endDate:String,
        storeName: String,
        language: Language,
        environment: EnvironmentBridge,
        requestType: CachePolicy.CachePolicyMode = CachePolicy.CachePolicyMode.USE_CACHE
    ): GenericDataSourceRequest<InspireTransactionResponse> {
        // The block is the service call the cache runs when it has no usable entry; it requests at
        // most 1000 results for the date range.
        return GenericDataSourceRequest(
            cacheableId = CacheKeys.buildKey(
                "fentaVik_$${clientId}_${startDate}_${endDate}_${storeName}",
                language, environment
            ),
            expiredInMilliseconds = 3.minutes.inWholeMilliseconds,
            requestType = requestType,
            block = {
                inspireApi.getOrderHistory(
                    idClientSAQ = clientId,
                    maxResults = 1000,
                    startRangeDate = startDate,
                    endRangeDate = endDate,
                    jwtToken = storeName
                )
            }
        )
    }

    /**
     * Returns null, so the caller drops the entry, when transactionType or transactionId is
     * missing or when PointsMovementType.fromString does not recognize the type. Missing or
     * unparseable timestamps only leave the dates null.
     */
    private fun toTransaction(transactionResult: InspireTransactionResponse.InspireTransactionResult): InspireTransaction? {

        return if (transactionResult.transactionType != null && transactionResult.transactionId != null) {

            // The pattern expects an ISO-8601 time with a numeric zone offset, and parsed values
            // go through UTC millis to become an Instant.
            val formatter = DateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")

            val transactionInstant = transactionResult.transactionTimestamp?.let { inputTime ->
                formatter.tryParse(inputTime)?.let { Instant.fromEpochMilliseconds(it.utc.unixMillisLong) }
            }
            val pointsInstant = transactionResult.pointsMovementTimestamp?.let { inputTime ->
                formatter.tryParse(inputTime)?.let { Instant.fromEpochMilliseconds(it.utc.unixMillisLong) }
            }

            val transactionType = PointsMovementType.fromString(transactionResult.transactionType) ?: return null

            // An unrecognized loyalty event does not reject the transaction, unlike an
            // unrecognized transactionType.
            val loyaltyEvent = LoyaltyEventType.fromString(transactionResult.transactionTypeCLM)

            val baseMultiplier = transactionResult.totalPointsBase ?: 0
            val bonisMultiplier = transactionResult.totalPointsBonis ?: 0
            // The total depends on the base being present: base 100 and bonis 50 give 150, but a
            // null base with bonis 50 gives 0, while totalBonisPoints still reports 50.
            val totalPointsEarned =transactionResult.totalPointsBase?.let {
                bonisMultiplier + baseMultiplier
            } ?: 0

            // Products and promotions that lack required fields are filtered out one by one
            // instead of rejecting the whole transaction.
            val products = transactionResult.transactionProducts.mapNotNull { inspireProduct ->
                TransactionMappers.buildProductOrNull(inspireProduct)
            }
            val promotions = transactionResult.promotions.mapNotNull { inspirePromo ->
                TransactionMappers.buildPointsOrNull(inspirePromo)
            }

            val eligibleDollars = transactionResult.eligibleDollarAmount ?: 0.0
            val transactionStore = transactionResult.storeId
            val onlineOrder = transactionResult.onlineOrderID
            val channel = transactionResult.salesChannel.toSalesChannel()


            InspireTransaction(
                transactionType = transactionType,
                transactionTypeCLM = loyaltyEvent,
                pointsTotal = totalPointsEarned,
                descriptionFr = transactionResult.descriptionFr,
                descriptionEn = transactionResult.descriptionEn,
                storeNumber = transactionStore,
                productTransactions = products,
                totalBonisPoints = bonisMultiplier,
                totalBasePoints = baseMultiplier,
                eligibleDollarAmount = eligibleDollars,
                salesChannel = channel,
                onlineOrderID = onlineOrder,
                transactionDate = transactionInstant,
                processingDate = pointsInstant,
                promotions = promotions
            )
        } else null
    }

    companion object

}
