/*
 * Tests PurchaseHistoryUseCaseImpl against a fake source that records each request and returns a
 * store purchase with two products and an online purchase without products. The test checks the
 * requested span and order, that only the store purchase is kept, and how its date, store, prefix
 * and products are shown. A fake formatter writes dates as day/month/year, and texts appear as
 * bare translation keys.
 */
package app.transactions

import app.inspire3.MonthlyTransactionsSource
import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTime
import dateformat.DateFormatterService
import i18n.I18n
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import localization.Translatable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import purchasehistory.PurchaseHistoryPos
import purchasehistory.PurchaseHistoryPosType
import purchasehistory.PurchaseHistoryProduct
import purchasehistory.PurchaseHistoryTransaction
import result.Result

/** The purchase history list: a store purchase, an online one without products. */
class PurchaseHistoryUseCaseImplTest {
    /**
     * Each request to the source is recorded as "span descending".
     */
    private val asked = mutableListOf<String>()

    private val i18n = object : I18n {
        override fun translate(key: Translatable) = key.translationKey
        override fun translate(key: Translatable, vararg arguments: Pair<String, String>) = key.translationKey
        override fun translate(key: Translatable, count: Int) = key.translationKey
    }

    private val dates = object : DateFormatterService {
        override fun getFullDateFormatter(): Flow<DateFormat> = error("unused")
        override suspend fun formatOfferValidityShort(dateTime: DateTime): String = error("unused")
        override suspend fun formatOfferValidityMedium(dateTime: DateTime): String = error("unused")
        override suspend fun formatFullDate(year: Int, month: Int, day: Int): String = error("unused")
        // This is the only implemented formatter; the others throw, so the use case may format
        // dates only through this one, as unpadded day/month/year.
        override suspend fun formatFullDate(dateTime: DateTime) = "${dateTime.dayOfMonth}/${dateTime.month1}/${dateTime.yearInt}"
    }

    /**
     * Every product has quantity 2; name and URL are null for a product without details.
     */
    private fun product(sku: String, name: String?, url: String?) = PurchaseHistoryProduct(sku, null, name, url, null, 2, null)

    private val source = object : MonthlyTransactionsSource {
        override fun getTransactions(monthSpan: Int, sortDescending: Boolean): Flow<Result<List<PurchaseHistoryTransaction>, Throwable>> {
            asked += "$monthSpan $sortDescending"
            return flowOf(
                Result.Success(
                    listOf(
                        PurchaseHistoryTransaction(
                            "t1", null, "PDV", null, null, "2024-03-05T14:30:00-05:00",
                            PurchaseHistoryPos("Montréal", PurchaseHistoryPosType("S", "Succursale")), null, null,
                            listOf(product("123", "Merlot", "https://p/123"), product("456", null, null)),
                        ),
                        PurchaseHistoryTransaction("t2", null, "SAQ_COM", null, null, "2024-03-01T10:00:00-05:00", null, null, null, emptyList()),
                    ),
                ),
            )
        }
    }

    @Test
    fun aStorePurchaseShowsItsStoreDateAndProductsAndOnesWithoutProductsAreLeftOut() = runBlocking {
        val result = PurchaseHistoryUseCaseImpl(source, dates, i18n)
            .fetchTransactions(TransactionHistory.MonthSpan.LAST_3_MONTHS, TransactionHistory.SortType.MOST_RECENT)
            .first()
        // LAST_3_MONTHS is sent as a span of 3 and MOST_RECENT as descending order.
        assertEquals(listOf("3 true"), asked)

        val purchase = (result as Result.Success).value.single()
        assertEquals("t1", purchase.id)
        // The timestamp's day, month and year come out unpadded in that order.
        assertEquals("5/3/2024", purchase.purchasedDate)
        // The store is the point-of-sale name after a " · " separator, and the prefix is the
        // type's label "Succursale", not its code "S".
        assertEquals(" · Montréal", purchase.purchasedStore)
        assertEquals("Succursale", purchase.purchasedPrefix)

        val (known, unknown) = purchase.products
        assertEquals("123" to 2, known.sku to known.quantity)
        assertNotNull(known.productViewData)
        assertNull(known.productUnavailableNoticeLabel)
        // Product 456 has no name or URL, so it gets no view data and instead the
        // unavailable-details key, shown bare by the key-echoing translator.
        assertNull(unknown.productViewData)
        assertEquals("purchase_history_product_details_unavailable", unknown.productUnavailableNoticeLabel)
    }
}
