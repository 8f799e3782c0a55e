/*
 * Builds scan history grouped by day: scan snapshots are read as JSON from key-value storage, the
 * newest hundred are sent as SKUs to the catalog service, and each catalog result is turned into
 * per-day product groups. getProductsByDate emits Loading first, then forwards every catalog
 * emission through ProductsByDateCollector, which converts Success into day groups and passes
 * Loading and Error through. Days are labelled today, yesterday or a formatted full date against
 * the current Montreal date, and sorted newest first. An empty history yields one empty Success,
 * and any other exception except cancellation becomes one Error.
 */
package scanhistory

import app.catalog.api.ProductCatalogService
import dateformat.DateFormatterService
import i18n.I18n
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import result.Result
import scanhistory2.ScanSnapshot
import app.store2.KeyValueStorageBridge
import app.network.CurrentMontrealTimeUseCase
import app.translation.TranslationKey
import search.viewdata.ItemListViewData
import search.viewdata.ProductViewData

class ScanHistoryUseCaseImpl(
    private val liveSearchService: ProductCatalogService,
    private val keyValueStorageBridge: KeyValueStorageBridge,
    private val dateFormatterService: DateFormatterService,
    private val i18N: I18n,
    private val currentMontrealTimeUseCase: CurrentMontrealTimeUseCase,
) : ProductsByDateProvider {

    /**
     * Each collection reruns the whole chain, reading storage and querying the catalog again.
     */
    override fun getProductsByDate(): Flow<Result<List<ScanHistoryProductsByDate>, Throwable>> = flow {
        try {
            emit(Result.Loading())
            val snapshots = loadSnapshots()

            // With no snapshots the catalog is never called.
            if (snapshots.isNotEmpty()) {
                // Only the 100 most recent scans are looked up.
                val top100 = snapshots
                    .sortedWith(SnapshotDateComparator())
                    .take(100)

                // A SKU scanned several times appears here once per scan.
                val productSkus = top100.map { it.productSku }

                // The collector emits into this flow's own collector from the same coroutine,
                // which keeps flow's context rules intact.
                liveSearchService.getProductsBySku(productSkus)
                    .collect(ProductsByDateCollector(top100, this))
            } else {
                emit(Result.Success(emptyList()))
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so it stops collection instead of becoming an Error
            // emission.
            if (e is CancellationException) throw e
            emit(Result.Error(e))
        }
    }

    /**
     * Inner so it can call buildProductsByDate; each upstream result maps to exactly one
     * downstream result.
     */
    private inner class ProductsByDateCollector(
        private val snapshots: List<ScanSnapshot>,
        private val downstream: FlowCollector<Result<List<ScanHistoryProductsByDate>, Throwable>>,
    ) : FlowCollector<Result<ItemListViewData, Throwable>> {
        override suspend fun emit(result: Result<ItemListViewData, Throwable>) {
            when (result) {
                is Result.Success -> {
                    val productsByDate = buildProductsByDate(snapshots, result.value)
                    downstream.emit(Result.Success(productsByDate))
                }

                is Result.Error -> downstream.emit(Result.Error(result.error))
                is Result.Loading -> downstream.emit(Result.Loading())
            }
        }
    }

    private suspend fun buildProductsByDate(
        snapshots: List<ScanSnapshot>,
        itemListViewData: ItemListViewData,
    ): List<ScanHistoryProductsByDate> {
        val productsByDateMap = mutableMapOf<LocalDate, MutableList<ProductViewData>>()

        // Catalog items that are not ProductViewData are ignored.
        val products = itemListViewData.items.filterIsInstance<ProductViewData>()

        // If the catalog returns one SKU twice, the later product wins.
        val products2 = products.associateBy { it.sku }

        // Group the scanned products by the day of the scan in Montreal time.
        snapshots.forEach { snapshot ->
            val product = products2[snapshot.productSku]
            // Scans whose SKU the catalog did not return are skipped, so a day with none found
            // produces no group.
            if (product != null) {
                // A scan at 02:00 UTC falls on the previous calendar day in Montreal.
                val localDate = snapshot.momentOfScan
                    .toLocalDateTime(TimeZone.of("America/Montreal"))
                    .date
                // Products within a day keep snapshot order, newest scan first.
                productsByDateMap.getOrPut(localDate) { mutableListOf() }.add(product)
            }
        }

        val todayDate = currentMontrealTimeUseCase.getCurrentDate()
        val yesterdayDate = todayDate.minus(1, DateTimeUnit.DAY)

        return productsByDateMap.map { (localDate, products) ->
            val label = when (localDate) {
                todayDate -> i18N.translate(TranslationKey.SCAN_HISTORY_TODAY_LABEL)
                yesterdayDate -> i18N.translate(TranslationKey.SCAN_HISTORY_YESTERDAY_LABEL)
                else -> dateFormatterService.formatFullDate(localDate.year, localDate.monthNumber, localDate.dayOfMonth)
            }
            // distinctBy keeps the first entry, so a SKU scanned twice in a day stays at its
            // latest scan's position.
            ScanHistoryProductsByDate(label, localDate, products.distinctBy { it.sku })
        }.sortedWith(ProductsByDateComparator())
    }

    private class SnapshotDateComparator : Comparator<ScanSnapshot> {
        /**
         * Arguments are swapped to sort descending by scan moment.
         */
        override fun compare(o1: ScanSnapshot, o2: ScanSnapshot): Int =
            compareValues(o2.momentOfScan, o1.momentOfScan)
    }

    private class ProductsByDateComparator : Comparator<ScanHistoryProductsByDate> {
        /**
         * Newest day comes first regardless of map insertion order.
         */
        override fun compare(o1: ScanHistoryProductsByDate, o2: ScanHistoryProductsByDate): Int =
            compareValues(o2.localDate, o1.localDate)
    }

    private fun loadSnapshots(): List<ScanSnapshot> {
        // A missing key returns an empty list and leaves storage untouched.
        val jsonString = keyValueStorageBridge.getString("scan_history", null) ?: return emptyList()
        return try {
            // Any decoding failure falls into the catch below.
            Json.decodeFromString(ListSerializer(ScanSnapshot.serializer()), jsonString)
        } catch (e: Exception) {
            // Unreadable history is dropped.
            keyValueStorageBridge.remove("scan_history")
            emptyList()
        }
    }

    companion object
}
