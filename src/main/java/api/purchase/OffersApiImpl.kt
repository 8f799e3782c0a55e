/*
 * Fetches a client's promotions from a remote service through three GET endpoints that differ only
 * in path and query. Each request asks for JSON and sends a gateway key header. Transport failures
 * go through errorWrapper, which turns them into plain Exceptions carrying mapped messages. The
 * decoded UserPromotionsResponse is returned only when its responseCode is "OK", "W001" or "W002".
 * No mutable state is kept, so calls may run in any order.
 */
package api.purchase

import app.store2.EnvironmentBridge
import app.error.HttpErrorMapper
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.CancellationException
import promotions.UserPromotionsResponse

class OffersApiImpl(
    private val inspireHttpClient: HttpClient,
    private val environmentBridge: EnvironmentBridge,
    private val httpErrorMapper: HttpErrorMapper
) : ClientIdentityApi {
    override suspend fun fetchByClmId(idClientCLM: String): UserPromotionsResponse {
        val response = errorWrapper {
            // The client id is put directly into the path by string interpolation.
            inspireHttpClient.get("${environmentBridge.inventoryApiBaseUrl}/VR_SAQ_Inspire/v1/promotions/client/$idClientCLM") {
                accept(ContentType.Application.Json)
                contentType(ContentType.Application.Json)
                header("x-Gateway-APIKey", environmentBridge.dataApiBaseUrl)
            }
        }

        // Decoding runs outside errorWrapper, so a body that fails to deserialize propagates its
        // own exception rather than a mapped message.
        val responseBody = response.body<UserPromotionsResponse>()

        // Only these three codes are accepted: "W001" returns the body, while a code such as
        // "E123" throws with the message "Invalid response code: E123".
        if (responseBody.responseCode != "OK" &&
            responseBody.responseCode != "W001" &&
            responseBody.responseCode != "W002"
        ) {
            throw Exception("Invalid response code: ${responseBody.responseCode}")
        }

        return responseBody
    }
    override suspend fun fetchByProductAndClmId(productId: String, idClientCLM: String): UserPromotionsResponse {
        val response = errorWrapper {
            // Here the product id goes in the path and the client id goes in the query string.
            inspireHttpClient.get("${environmentBridge.inventoryApiBaseUrl}/VR_SAQ_Inspire/v1/promotions/produit/$productId?idClientCLM=$idClientCLM") {
                accept(ContentType.Application.Json)
                contentType(ContentType.Application.Json)
                header("x-Gateway-APIKey", environmentBridge.dataApiBaseUrl)
            }
        }

        val responseBody = response.body<UserPromotionsResponse>()

        if (responseBody.responseCode != "OK" &&
            responseBody.responseCode != "W001" &&
            responseBody.responseCode != "W002"
        ) {
            throw Exception("Invalid response code: ${responseBody.responseCode}")
        }

        return responseBody
    }

    override suspend fun fetchBySaqId(idClientSAQ: String): UserPromotionsResponse{
        val response = errorWrapper {
            // This uses a different service path but has the same response type and the same code
            // check.
            inspireHttpClient.get("${environmentBridge.inventoryApiBaseUrl}/VR_SAQ_PRCODS/v1/nap/$idClientSAQ") {
                accept(ContentType.Application.Json)
                contentType(ContentType.Application.Json)
                header("x-Gateway-APIKey", environmentBridge.dataApiBaseUrl)
            }
        }

        val responseBody = response.body<UserPromotionsResponse>()

        if (responseBody.responseCode != "OK" &&
            responseBody.responseCode != "W001" &&
            responseBody.responseCode != "W002"
        ) {
            throw Exception("Invalid response code: ${responseBody.responseCode}")
        }

        return responseBody
    }

    // Rethrows any failure of the call as an Exception whose message comes from the error mapper.
    private suspend fun errorWrapper(networkCall: suspend () -> HttpResponse): HttpResponse {
        return try {
            networkCall()
        } catch (e: ResponseException) {
            throw Exception(httpErrorMapper.mapExceptionToMessage(e))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other failure, such as a connection error, loses its original cause and gets the
            // mapper's default message.
            throw Exception(httpErrorMapper.defaultError())
        }
    }
}
