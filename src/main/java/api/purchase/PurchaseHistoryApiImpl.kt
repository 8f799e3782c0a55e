/*
 * Fetches purchase history with a Ktor GET request and decodes the JSON reply into transactions.
 * The request URL is built from the environment's platform name and a code read from the current
 * shopping state. The request runs inside errorWrapper, which turns HTTP errors into messages from
 * HttpErrorMapper.
 */
package api.purchase

import app.error.HttpErrorMapper
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.timeout
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.coroutines.flow.first
import kotlin.coroutines.cancellation.CancellationException
import purchasehistory.PurchaseHistoryTransaction
import app.store2.EnvironmentBridge
import app.store2.ShoppingStateProvider
import kotlin.time.Duration.Companion.minutes

class PurchaseHistoryApiImpl(
    private val httpClient: HttpClient,
    private val environmentBridge: EnvironmentBridge,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val httpErrorMapper: HttpErrorMapper,
) : PurchaseHistoryApi {

    /**
     * Takes only the first emitted state, so each call uses the code current at that moment and
     * suspends until the flow emits.
     */
    private suspend fun baseUrl(): String {
        val host = environmentBridge.platformName
        val settings = settingsServiceBridge.observeState().first()
        return "$host/${settings.code}"
    }

    // Turns any failure of the call, other than cancellation, into an Exception carrying the mapped error message.
    private suspend fun errorWrapper(networkCall: suspend () -> HttpResponse): HttpResponse {
        return try {
            networkCall()
        } catch (e: ResponseException) {
            val message = httpErrorMapper.mapExceptionToMessage(e)
            throw Exception(message)
        } catch (e: CancellationException) {
            // Cancellation is rethrown unchanged so coroutine cancellation still propagates;
            // without this branch the generic catch below would turn it into an ordinary
            // Exception.
            throw e
        } catch (e: Exception) {
            val message = httpErrorMapper.defaultError()
            throw Exception(message)
        }
    }

    override suspend fun getPurchaseHistory(filter: String, orderBy: String): List<PurchaseHistoryTransaction> {
        val response = errorWrapper {
            // baseUrl() runs inside the wrapped block, so a failure while reading the state also
            // becomes the default error message.
            val url = "${baseUrl()}/rest/V1/saq/customer/me/inspire/purchaseHistory?filter=$filter&orderBy=$orderBy"
            httpClient.get(url) {
                accept(ContentType.Application.Json)
                timeout {
                    // 5.minutes gives 300000 ms, applied to both the connect and the socket
                    // timeout.
                    connectTimeoutMillis = 5.minutes.inWholeMilliseconds
                    socketTimeoutMillis = 5.minutes.inWholeMilliseconds
                }
            }
        }

        // Decoding happens outside errorWrapper, so a malformed body is not mapped to an error
        // message.
        return response.body()
    }
}
