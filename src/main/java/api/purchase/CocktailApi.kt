/*
 * Fetches cocktail details by SKU: getCocktail builds the URL from the platform name and the
 * current shopping-state code, sends an authorized JSON GET through errorWrapper, which turns
 * failures into message exceptions, and then decodes the body.
 */
package api.purchase

import api.models.CocktailDetailResponse
import app.error.HttpErrorMapper
import app.store2.EnvironmentBridge
import app.store2.ShoppingStateProvider
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first

class CocktailApi(
    private val httpClient: HttpClient,
    private val environmentBridge: EnvironmentBridge,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val httpErrorMapper: HttpErrorMapper
) {

    private suspend fun baseUrl(): String {
        // Takes only the first emitted state, so the path uses the code that is current at call
        // time.
        return "${environmentBridge.platformName}/${settingsServiceBridge.observeState().first().code}"
    }

    private suspend fun errorWrapper(
        networkCall: suspend () -> HttpResponse
    ): HttpResponse = try {
        networkCall()
    } catch (e: ResponseException) {
        throw Exception(httpErrorMapper.mapExceptionToMessage(e))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        throw Exception(httpErrorMapper.defaultError())
    }

    suspend fun getCocktail(sku: String): CocktailDetailResponse {
        // baseUrl() runs inside the wrapper, so its failures are mapped too, while body() decoding
        // runs outside it.
        return errorWrapper {
            httpClient.get("${baseUrl()}/rest/V1/saq/cocktails/$sku") {
                accept(ContentType.Application.Json)
                header("Authorization", environmentBridge.appSecret)
            }
        }.body()
    }
}
