/*
 * Fetches the promotions JSON file from the promotion base URL with shared-key authorization
 * headers and decodes it into a GarraRixResponse. The request runs inside errorWrapper, which
 * turns HTTP failures and other errors into plain Exceptions carrying a mapped message but lets
 * coroutine cancellation pass through.
 */
package api.purchase

import api.models.GarraRixResponse
import app.azure.auth.AzureSharedKeyHeaders
import app.store2.EnvironmentBridge
import app.store2.ShoppingStateProvider
import app.error.HttpErrorMapper
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.Json

class GarraRixApi(
    private val httpClient: HttpClient,
    private val environmentBridge: EnvironmentBridge,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val httpErrorMapper: HttpErrorMapper,
    private val json: Json
) {
    /**
     * Read from the bridge on each access rather than stored, so every request uses whatever URL
     * the bridge returns at that moment.
     */
    private val baseUrl
        get() = environmentBridge.promotionBaseUrl

    private suspend fun errorWrapper(networkCall: suspend () -> HttpResponse): HttpResponse {
        try {
            return networkCall()
        } catch (e: ResponseException) {
            throw Exception(httpErrorMapper.mapExceptionToMessage(e))
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so without this clause the generic
            // catch below would turn a cancelled coroutine into an ordinary error.
            throw e
        } catch (e: Exception) {
            throw Exception(httpErrorMapper.defaultError())
        }
    }

    suspend fun getGarraRix(): GarraRixResponse =
        errorWrapper {
            // Headers are built anew for each call and get only the path part of the request URL
            // as their resource path.
            val authorizationHeaders = AzureSharedKeyHeaders(
                azureAccountKey = environmentBridge.mobileSharedKey,
                azureAccountName = environmentBridge.accountId,
                resourcePath = java.net.URI("$baseUrl/promosAppMobile.json").path
            )

            httpClient.get("$baseUrl/promosAppMobile.json") {
                accept(ContentType.Application.Json)
                authorizationHeaders.buildHeaders().forEach { (key, value) ->
                    header(key, value)
                }
            }
        }.bodyAsText().removePrefix("\uFEFF").let {
            // The file may start with a byte order mark that the JSON parser rejects
            json.decodeFromString<GarraRixResponse>(it)
        }
}
