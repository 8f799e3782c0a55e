/*
 * Tests ScanHistoryUseCaseImpl.getProductsByDate against stubs: Storage holds saved scans as a
 * JSON array under scan_history, Catalog records each SKU list it is asked for, and the clock is
 * fixed to one Montreal instant and date. The flow is expected to start with Loading and end with
 * Success holding one entry per day, newest first. The tests check that repeated SKUs on a day are
 * merged, unknown SKUs dropped, lookups capped at the hundred latest scans, and unreadable JSON
 * removed from storage.
 */
package scanhistory

import app.catalog.api.ProductCatalogService
import app.network.CurrentMontrealTimeUseCase
import app.store2.KeyValueStorageBridge
import app.translation.TranslationKey
import com.soywiz.klock.DateTime
import dateformat.DateFormatterService
import i18n.I18n
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import localization.Translatable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import result.Result
import search.viewdata.BonusPoints
import search.viewdata.ItemListViewData
import search.viewdata.ProductAnalyticsViewData
import search.viewdata.ProductViewData

/** The scan history screen: saved scans grouped by Montreal day, newest first. */
class ScanHistoryUseCaseTest {

    /**
     * Only scan_history is backed by json; every other read returns its default, and remove clears
     * json so a test can see the history was dropped.
     */
    private class Storage(var json: String?) : KeyValueStorageBridge {
        override fun getBoolean(key: String, defaultValue: Boolean) = defaultValue
        override fun getString(key: String, defaultValue: String?) = if (key == "scan_history") json else defaultValue
        override fun getInt(key: String, defaultValue: Int) = defaultValue
        override fun contains(key: String) = key == "scan_history" && json != null
        override fun remove(key: String) {
            if (key == "scan_history") json = null
        }
    }

    private class Catalog : ProductCatalogService {
        val asked = mutableListOf<List<String>>()
        /**
         * Each requested SKU list is recorded so tests can count and order lookups; the page's
         * total equals the items found.
         */
        override fun getProductsBySku(skus: List<String>, pageSize: Int): Flow<Result<ItemListViewData, Throwable>> {
            asked += skus
            // The catalog knows every SKU but "gone".
            val items = skus.filter { it != "gone" }.map { product(it) }
            return flowOf(Result.Success(ItemListViewData("scans", items.size, items, ItemListViewData.empty().initialSearchCriteria)))
        }
        override fun getProductByUPC(upc: String) = error("unused")
        override fun getFenreRel() = error("unused")
        override fun getProductsPairings(pairingGroups: List<String>, catalog: search.viewdata.Catalog) = error("unused")
        override fun getNextPage(searchCriteria: search.viewdata.SearchCriteria) = error("unused")
    }

    /**
     * Every overload returns key.toString(), so expected day labels can be built from the same
     * TranslationKey values.
     */
    private val texts = object : I18n {
        override fun translate(key: Translatable) = key.toString()
        override fun translate(key: Translatable, vararg arguments: Pair<String, String>) = key.toString()
        override fun translate(key: Translatable, count: Int) = key.toString()
    }

    private val dates = object : DateFormatterService {
        override fun getFullDateFormatter() = error("unused")
        override suspend fun formatOfferValidityShort(dateTime: DateTime) = error("unused")
        override suspend fun formatOfferValidityMedium(dateTime: DateTime) = error("unused")
        // The one formatter here that doesn't throw, giving unpadded day/month/year; it is
        // expected for days older than yesterday.
        override suspend fun formatFullDate(year: Int, month: Int, day: Int) = "$day/$month/$year"
        override suspend fun formatFullDate(dateTime: DateTime) = error("unused")
    }

    /**
     * 15:00 UTC is still the same day in Montreal, so today and yesterday are judged against a
     * fixed local date.
     */
    private val today = object : CurrentMontrealTimeUseCase {
        override suspend fun getCurrentInstant() = Instant.parse("2026-03-10T15:00:00Z")
        override suspend fun getCurrentDate() = LocalDate(2026, 3, 10)
    }

    private fun scan(sku: String, at: String) = """{"productSku":"$sku","momentOfScan":"$at"}"""

    private fun history(storage: Storage, catalog: Catalog = Catalog()) =
        ScanHistoryUseCaseImpl(catalog, storage, dates, texts, today).getProductsByDate()

    @Test
    fun scansAreGroupedByMontrealDayNewestFirstWithTodayAndYesterdayNamed() = runBlocking {
        val storage = Storage(
            "[" + listOf(
                scan("A", "2026-03-10T14:00:00Z"),
                scan("B", "2026-03-10T03:00:00Z"), // 23:00 on March 9 in Montreal
                scan("A", "2026-03-10T12:00:00Z"),
                scan("C", "2026-03-01T12:00:00Z"),
                scan("gone", "2026-03-10T13:00:00Z"),
            ).joinToString(",") + "]",
        )

        // last() collects until the flow completes, so this is the final Success.
        val days = (history(storage).last() as Result.Success).value

        assertEquals(
            listOf(TranslationKey.SCAN_HISTORY_TODAY_LABEL.toString(), TranslationKey.SCAN_HISTORY_YESTERDAY_LABEL.toString(), "1/3/2026"),
            days.map { it.date },
        )
        // A's two scans today make one entry; gone is missing because the catalog returns no
        // product for it.
        assertEquals(listOf(listOf("A"), listOf("B"), listOf("C")), days.map { day -> day.products.map { it.sku } })
    }

    @Test
    fun onlyTheHundredLatestScansAreLookedUp() = runBlocking {
        // 120 scans one minute apart, S0 oldest and S119 newest; the hundred latest are S20 to
        // S119.
        val scans = (0 until 120).map { scan("S$it", Instant.fromEpochSeconds(1_770_000_000L + it * 60L).toString()) }
        val catalog = Catalog()

        history(Storage("[" + scans.joinToString(",") + "]"), catalog).last()

        // One lookup of 100 SKUs, newest first: S119 leads and S19, the 101st newest, is left out.
        assertEquals(100, catalog.asked.single().size)
        assertEquals("S119", catalog.asked.single().first())
        assertTrue("S19" !in catalog.asked.single())
    }

    @Test
    fun unreadableHistoryIsDroppedAndShowsEmpty() = runBlocking {
        val storage = Storage("not json")
        val catalog = Catalog()

        val results = history(storage, catalog).toList()

        assertTrue(results.first() is Result.Loading)
        assertEquals(Result.Success(emptyList<ScanHistoryProductsByDate>()), results.last())
        assertNull(storage.json)
        assertTrue(catalog.asked.isEmpty())
    }

    @Test
    fun aCollectorTakingOnlyTheFirstValueGetsLoading() = runBlocking {
        // With nothing stored, Loading still comes first.
        assertTrue(history(Storage(null)).first() is Result.Loading)
    }

    private companion object {
        /**
         * A product with the given SKU, a fixed price and bonus points, and most other fields null
         * or empty; the assertions read only the SKU.
         */
        fun product(sku: String) = ProductViewData(
            null, sku, "Product $sku", null, null, null, null, null, null, 10.0, null, null, null, null, null, null,
            emptyList(), null, null, null, ProductAnalyticsViewData(null, null, emptyList()), BonusPoints(5, 0, 0), null, true,
        )
    }
}
