/*
 * Asks the inventory service for one product's available stock at one store and decodes the reply.
 * getProductStoreInventory builds the request body, sends the POST through errorWrapper, then
 * reads the body as ProductStoreInventoryResponse. errorWrapper turns failures into plain
 * Exceptions whose message comes from HttpErrorMapper, while cancellation passes through
 * untouched.
 */
package api.purchase

import api.models.ProductStoreInventoryRequest
import api.models.ProductStoreInventoryResponse
import api.models.StoreIdRequest
import app.error.HttpErrorMapper
import app.store2.EnvironmentBridge
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.accept
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.client.plugins.ResponseException
import kotlin.coroutines.cancellation.CancellationException

class StoreInventoryApiImpl(
    private val httpClient: HttpClient,
    private val environmentBridge: EnvironmentBridge,
    private val httpErrorMapper: HttpErrorMapper
) : StoreInventoryApi {

    // Rethrows any failure of the call as an Exception carrying the mapped error message
    private suspend fun errorWrapper(networkCall: suspend () -> HttpResponse) =
        try {
            networkCall()
        } catch (e: ResponseException) {
            throw Exception(httpErrorMapper.mapExceptionToMessage(e))
        } catch (e: CancellationException) {
            // Rethrown before the general catch so coroutine cancellation still stops the caller
            // instead of becoming a default error message.
            throw e
        } catch (e: Exception) {
            throw Exception(httpErrorMapper.defaultError())
        }
    
    override suspend fun getProductStoreInventory(productId: String, storeId: String): ProductStoreInventoryResponse {
        // The request model takes a list of stores; one entry is sent, wrapping storeId.
        val storeInventoryRequest = ProductStoreInventoryRequest(
            productId = productId,
            storeIds = listOf(StoreIdRequest(storeId = storeId))
        )

        // Only the POST is wrapped; errors raised while decoding the body afterwards reach the
        // caller unmapped.
        return errorWrapper {
            httpClient.post(environmentBridge.inventoryApiBaseUrl + "/VR_Example_InventaireDisponibleJDE/1.0/example_WS_InventaireDisponibleJDE/inventaireProduitSuccursales") {
                accept(ContentType.Application.Json)
                header("Content-Type", "application/json")
                header("x-Gateway-APIKey", environmentBridge.dataApiBaseUrl)
                setBody(storeInventoryRequest)
            }
        }.body()
    }
}
