/*
 * Looks up product availability for a SKU with a Ktor GET whose URL is built from the platform
 * name and the code from the current state. HTTP response errors become an Exception with the
 * mapper's message, cancellation is rethrown, and any other failure gets the default error.
 */
package api.purchase

import api.models.ProductsAvailabilityResponse
import app.store2.EnvironmentBridge
import app.store2.ShoppingStateProvider
import app.error.HttpErrorMapper
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first

class ProductsApiImpl(
    private val httpClient: HttpClient,
    private val environmentBridge: EnvironmentBridge,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val httpErrorMapper: HttpErrorMapper,
) : SkuInfoApi {
    /**
     * Suspends until observeState emits, keeps only that first value, and re-reads it on every
     * call; platform name P and code de give P/de.
     */
    private suspend fun baseUrl(): String =
        environmentBridge.platformName +
            "/${
                settingsServiceBridge.observeState().first().code
            }"

    private suspend fun errorWrapper(
        networkCall: suspend () -> HttpResponse,
    ): HttpResponse {
        try {
            return networkCall()
        } catch (e: ResponseException) {
            throw Exception(httpErrorMapper.mapExceptionToMessage(e))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw Exception(httpErrorMapper.defaultError())
        }
    }

    override suspend fun getSkuInfo(sku: String): ProductsAvailabilityResponse =
        errorWrapper {
            httpClient.get("${baseUrl()}/rest/V1/store/products/availability/$sku") {
                accept(ContentType.Application.Json)
            }
        }.body()
}
