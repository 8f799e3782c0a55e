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
import e40.c_2
import e40.d_2
import e40.e_2
import e40.m_2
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
class FentaVikRepositoryImpl(
    private val inspireApi: CustomerDataSource,
    private val fentaVikDataSource: FentaVikCache,
    private val userAccountService: StoreScreenState,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val environment: EnvironmentBridge
) : TransactionsRepository {

    override fun getTransactions(monthSpan: Int): Flow<Result<List<InspireTransaction>, Throwable>> {

        // Any new language or loading state restarts the chain, and flatMapLatest cancels the
        // fetch that was still running.
        return combine(
            settingsServiceBridge.observeState(),
            userAccountService.loadingState(),
            ::Pair

        ).flatMapLatest { (language, isMcHydraReady) ->

            val clientId = userAccountService.storeId
            val storeName = userAccountService.storeName

            val today = e_2.j()
            val endDate = e_2.k1(today, c_2.o0.a())
            val startDate = e_2.k1(e_2.B3(today, m_2.b(monthSpan)), c_2.o0.a())

            // Without a ready state, a valid client id and a store name, no request is sent and a
            // Failure error is emitted.
            return@flatMapLatest if (isMcHydraReady && clientId != null && userAccountService.isValidClientId(clientId)
                && storeName != null
            ) {

                // Each change in span, store, language or environment gives a separate cache key
                // and therefore a separate cache entry.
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
                                // Transactions with no type or id, or with an unknown type code,
                                // are dropped here rather than failing the whole list.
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

    private fun dataSourceRequest(
        clientId: String,
        startDate: String,
        endDate:String,
        storeName: String,
        language: Language,
        environment: EnvironmentBridge,
        requestType: CachePolicy.CachePolicyMode = CachePolicy.CachePolicyMode.USE_CACHE
    ): GenericDataSourceRequest<InspireTransactionResponse> {
        return GenericDataSourceRequest(
            cacheableId = CacheKeys.buildKey(
                "fentaVik_$${clientId}_${startDate}_${endDate}_${storeName}",
                language, environment
            ),
            expiredInMilliseconds = 3.minutes.inWholeMilliseconds,
            requestType = requestType,
            block = {
                inspireApi.getOrderHistory(
                    clientId = clientId,
                    recordCount = 1000,
                    startDate = startDate,
                    endDate = endDate,
                    storeName = storeName
                )
            }
        )
    }

    /**
     * Returns null when the record cannot be shown, and the caller skips it.
     */
    private fun toTransaction(transactionResult: InspireTransactionResponse.InspireTransactionResult): InspireTransaction? {

        return if (transactionResult.transactionType != null && transactionResult.transactionId != null) {

            val formatter = c_2.o0.b("yyyy-MM-dd'T'HH:mm:ssXXX")

            // A timestamp stays null when it is missing or when the parser returns null for it.
            val transactionInstant = transactionResult.transactionTimestamp?.let { inputTime ->
                d_2.c(formatter, inputTime)?.let { e_2.c(it.c()) }
            }
            val pointsInstant = transactionResult.pointsMovementTimestamp?.let { inputTime ->
                d_2.c(formatter, inputTime)?.let { e_2.c(it.c()) }
            }

            // This return leaves toTransaction itself, so an unrecognised type code discards the
            // whole record.
            val transactionType = PointsMovementType.fromCode(transactionResult.transactionType) ?: return null

            val loyaltyEvent = LoyaltyEventType.fromCode(transactionResult.transactionTypeCLM)

            val baseMultiplier = transactionResult.totalPointsBase ?: 0
            val bonisMultiplier = transactionResult.totalPointsBonis ?: 0
            // The total depends on base points being present: base 100 and bonis 50 give 150, but
            // a null base with bonis 50 gives 0 while pointsBonis stays 50.
            val totalPointsEarned =transactionResult.totalPointsBase?.let {
                bonisMultiplier + baseMultiplier
            } ?: 0

            val products = transactionResult.productTransactions.mapNotNull { inspireProduct ->
                TransactionMappers.buildProductOrNull(inspireProduct)
            }
            val promotions = transactionResult.promotions.mapNotNull { inspirePromo ->
                TransactionMappers.buildPointsOrNull(inspirePromo)
            }

            // A missing dollar amount becomes 0.0, so it looks the same as a real zero.
            val eligibleDollars = transactionResult.eligibleDollarAmount ?: 0.0
            val transactionStore = transactionResult.storeId
            val onlineOrder = transactionResult.onlineOrderId
            val channel = toSalesChannel(transactionResult.salesChannel)


            InspireTransaction(
                pointsMovementType = transactionType,
                loyaltyEvent = loyaltyEvent,
                totalPoints = totalPointsEarned,
                descriptionFr = transactionResult.descriptionFr,
                descriptionEn = transactionResult.descriptionEn,
                transactionStore = transactionStore,
                products = products,
                pointsBonis = bonisMultiplier,
                pointsBase = baseMultiplier,
                eligibleDollarAmount = eligibleDollars,
                salesChannel = channel,
                onlinePurchaseId = onlineOrder,
                transactionTimestamp = transactionInstant,
                pointsMovementTimestamp = pointsInstant,
                promotions = promotions
            )
        } else null
    }

    companion object

}
