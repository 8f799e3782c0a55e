/*
 * Suspending lookups, each returning a UserPromotionsResponse, keyed by SAQ id, CLM id, or product
 * id with CLM id.
 */
package api.purchase

import promotions.UserPromotionsResponse

interface ClientIdentityApi {
    suspend fun fetchBySaqId(idClientSAQ: String): UserPromotionsResponse
    suspend fun fetchByClmId(idClientCLM: String): UserPromotionsResponse
    suspend fun fetchByProductAndClmId(productId: String, idClientCLM: String): UserPromotionsResponse
}
