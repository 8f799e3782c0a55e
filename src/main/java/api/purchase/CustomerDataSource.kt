/*
 * Contract for customer data lookups: order history by client ID, result limit, date range and
 * JWT, plus client details and summary by another client ID.
 */
package api.purchase

import api.models.DalleLiaResponse
import app.model.InspirePointsResponse
import app.models.inspire.InspireTransactionResponse

interface CustomerDataSource {
    suspend fun getOrderHistory(
        idClientSAQ: String,
        maxResults: Int,
        startRangeDate: String,
        endRangeDate: String,
        jwtToken: String
    ): InspireTransactionResponse

    suspend fun getClientDetails(idClientClm: String): DalleLiaResponse
    suspend fun getClientSummary(idClientClm: String): InspirePointsResponse
}
