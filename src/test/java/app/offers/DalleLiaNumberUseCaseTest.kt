/*
 * Checks which card number the number use case shows: the cloud cards repository's card when it
 * has one, or else the bridge's subtitle. A reflection proxy implements StoreMapView: getTitle
 * answers 1111, getSubtitle answers 2222, and every other method answers null. cards() wraps one
 * chosen result in a repository, and cardNumber runs the use case on it and keeps the last view
 * data it emits.
 */
package app.offers

import api.models.DalleLiaExtended
import api.models.DalleLiaResponse
import app.cache.CachePolicy.CachePolicyMode
import app.inspire3.CloudCardsRepository
import app.store2.FlowWrapper
import app.store2.StoreMapView
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Result
import java.lang.reflect.Proxy

class DalleLiaNumberUseCaseTest {
    /** The card bridge answers a title and a subtitle number. */
    private val bridge = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StoreMapView::class.java)) { _, method, _ ->
        when (method.name) {
            "getTitle" -> FlowWrapper(flowOf("1111"))
            "getSubtitle" -> FlowWrapper(flowOf("2222"))
            else -> null
        }
    } as StoreMapView

    /**
     * The repository emits the one given result whatever cache mode is asked, so each test picks
     * the cloud outcome alone.
     */
    private fun cards(result: Result<DalleLiaResponse, Throwable>) = object : CloudCardsRepository {
        override fun getCyviZaCards(requestType: CachePolicyMode) = flowOf(result)
        override fun clear() {}
    }

    /**
     * Only the last emission is compared, so anything the use case emits before its final view
     * data does not affect the tests.
     */
    private fun cardNumber(result: Result<DalleLiaResponse, Throwable>) =
        runBlocking { DalleLiaNumberUseCaseImpl(cards(result), bridge).getBalanceStates().last() }

    @Test
    fun cloudCardWinsAndLongNumbersAreGrouped() {
        val response = DalleLiaResponse("OK", listOf(DalleLiaExtended(cardNumber = "12345678901234567890", active = "Y", cardType = "PHYS")))
        // The 20 digits are expected in groups of 6, 3, 3, 3, 4 and 1, while the second field
        // keeps the raw number; the bridge's 2222 is not used.
        assertEquals(CardNumberViewData("123456 789 012 345 6789 0", "12345678901234567890"), cardNumber(Result.Success(response)))
    }

    @Test
    fun withoutACloudCardTheBridgeNumberIsKeptAsIs() {
        // A failed call and a success with no cards both fall back to the bridge subtitle,
        // unchanged in both fields; the title 1111 is never expected.
        assertEquals(CardNumberViewData("2222", "2222"), cardNumber(Result.Error(IllegalStateException("down"))))
        assertEquals(CardNumberViewData("2222", "2222"), cardNumber(Result.Success(DalleLiaResponse("OK"))))
    }
}
