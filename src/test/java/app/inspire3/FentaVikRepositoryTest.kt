/*
 * Runs the points-transaction repository against a proxied API that returns a canned response, a
 * file cache in a new temporary directory, and proxied account, language and environment sources.
 * transactions() builds a new repository on each call and waits past Loading for the first settled
 * result. The tests show which movement types and sales channels survive mapping, how point totals
 * are formed, and which replies become errors.
 */
package app.inspire3

import api.purchase.CustomerDataSource
import app.cache.FentaVikCache
import app.models.inspire.InspireTransactionResponse
import app.models.inspire.InspireTransactionResponse.InspireTransactionResult
import app.store2.EnvironmentBridge
import app.store2.FlowWrapper
import app.store2.Language
import app.store2.ShoppingStateProvider
import app.store2.StoreScreenState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okio.FileSystem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.Result
import java.lang.reflect.Proxy
import java.nio.file.Files

// Under Robolectric: cancelling the cache's flow makes kotlinx.coroutines look up android.os.Build,
// which only the Robolectric sandbox can load.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FentaVikRepositoryTest {
    /**
     * Each proxy answer gets the method name and its arguments; the answers here look only at the
     * name.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>?) -> Any?): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, args -> answer(method.name, args) })

    private fun transactions(response: InspireTransactionResponse, clientId: String = "123"): Result<List<InspireTransaction>, Throwable> {
        val api = proxy(CustomerDataSource::class.java) { _, _ -> response }
        // The account proxy reports loading as true and hands out the client id through
        // getStoreId; any other method returns null.
        val account = proxy(StoreScreenState::class.java) { name, _ ->
            when (name) {
                "loadingState" -> FlowWrapper(flowOf(true))
                "getStoreId" -> clientId
                "getStoreName" -> "token"
                else -> null
            }
        }
        val repository = FentaVikRepositoryImpl(
            inspireApi = api,
            fentaVikDataSource = FentaVikCache(Json, Files.createTempDirectory("fentaVik").toString(), FileSystem.SYSTEM),
            userAccountService = account,
            settingsServiceBridge = proxy(ShoppingStateProvider::class.java) { _, _ -> FlowWrapper(flowOf(Language.FRENCH)) },
            environment = proxy(EnvironmentBridge::class.java) { _, _ -> "QA" },
        )
        // first with a predicate skips Loading emissions and cancels the flow once a Success or
        // Error arrives.
        return runBlocking { repository.getTransactions(12).first { it !is Result.Loading } }
    }

    @Test
    fun pointsStatementKeepsKnownMovementsAndTotalsBaseAndBonusPoints() {
        // Four records: an accumulation written in lowercase with base and bonus points, a
        // utilisation with bonus points only, an unknown type, and one without an id.
        val response = InspireTransactionResponse(
            returnCode = "W001",
            result = listOf(
                InspireTransactionResult(transactionId = "1", transactionType = "accumulation", totalPointsBase = 100, totalPointsBonis = 50,
                    transactionTimestamp = "2024-05-02T10:00:00-04:00", salesChannel = "PDV"),
                InspireTransactionResult(transactionId = "2", transactionType = "UTILISATION", totalPointsBonis = 50, salesChannel = "SAQ.COM"),
                InspireTransactionResult(transactionId = "3", transactionType = "UNKNOWN", totalPointsBase = 10),
                InspireTransactionResult(transactionId = null, transactionType = "ACCUMULATION"),
            ),
        )
        val list = (transactions(response) as Result.Success).value
        // Only the first two records come back, so the lowercase type still matches, while the
        // unknown type and the record without an id are dropped.
        assertEquals(listOf(PointsMovementType.ACCUMULATION, PointsMovementType.UTILISATION), list.map { it.transactionType })
        // A missing base makes the total 0 while the bonus points stay.
        assertEquals(listOf(150, 0), list.map { it.pointsTotal })
        assertEquals(50, list[1].totalBonisPoints)
        // The point-of-sale code maps to STORE and the web code to WEBSITE.
        assertEquals(listOf(PurchaseChannel.STORE, PurchaseChannel.WEBSITE), list.map { it.salesChannel })
        // The expected millis are the timestamp's instant with its -04:00 offset applied, which is
        // 14:00 UTC on that day.
        assertEquals(1714658400000L, list[0].transactionDate?.toEpochMilliseconds())
    }

    @Test
    fun refusedRepliesAndInvalidClientsAreErrors() {
        // E001 becomes Unavailable. A client id of "0" becomes Failure even though the reply's
        // code is not an error code.
        assertEquals(Result.Error(InspireException.Unavailable), transactions(InspireTransactionResponse(returnCode = "E001")))
        assertEquals(Result.Error(InspireException.Failure), transactions(InspireTransactionResponse(returnCode = "OK"), clientId = "0"))
    }
}
