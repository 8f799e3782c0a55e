/*
 * Fetches customer data over HTTP with the shared Ktor client, one suspend GET per method and no
 * state kept between calls. Each method joins the environment's inventory base URL, a fixed path
 * and a client id, sets JSON accept and content-type headers plus the gateway header, then
 * deserializes the reply into its response type.
 */
package api.purchase

import api.models.DalleLiaResponse
import app.model.InspirePointsResponse
import app.models.inspire.InspireTransactionResponse
import app.store2.EnvironmentBridge
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.http.ContentType
import io.ktor.http.contentType

class InspireApiImpl(
    private val httpClient: HttpClient,
    private val environmentBridge: EnvironmentBridge
) : CustomerDataSource {
    
    override suspend fun getOrderHistory(
        idClientSAQ: String,
        maxResults: Int,
        startRangeDate: String,
        endRangeDate: String,
        jwtToken: String
    ): InspireTransactionResponse {
        // The id becomes the last path segment as given, so id 123 yields base +
        // "/VR_EXAMPLE_PRCODS/v1/transactions/123".
        val url = environmentBridge.inventoryApiBaseUrl + "/VR_EXAMPLE_PRCODS/v1/transactions/$idClientSAQ"
        
        // body() converts the JSON reply into InspireTransactionResponse, the declared return
        // type.
        return httpClient.get(url) {
            accept(ContentType.Application.Json)
            contentType(ContentType.Application.Json)
            // The limit goes out as text, and both range bounds are passed through unchanged.
            parameter("nbMax", maxResults.toString())
            parameter("tsDebut", startRangeDate)
            parameter("tsFin", endRangeDate)
            header("x-Gateway-APIKey", environmentBridge.dataApiBaseUrl)
        }.body()
    }
    
    override suspend fun getClientDetails(idClientClm: String): DalleLiaResponse {
        val url = environmentBridge.inventoryApiBaseUrl + "/VR_EXAMPLE_Inspire/v1/cartes/$idClientClm"
        
        return httpClient.get(url) {
            accept(ContentType.Application.Json)
            contentType(ContentType.Application.Json)
            header("x-Gateway-APIKey", environmentBridge.dataApiBaseUrl)
        }.body()
    }
    
    override suspend fun getClientSummary(idClientClm: String): InspirePointsResponse {
        val url = environmentBridge.inventoryApiBaseUrl + "/VR_EXAMPLE_Inspire/v1/points/$idClientClm"
        
        return httpClient.get(url) {
            accept(ContentType.Application.Json)
            contentType(ContentType.Application.Json)
            header("x-Gateway-APIKey", environmentBridge.dataApiBaseUrl)
        }.body()
    }
}
