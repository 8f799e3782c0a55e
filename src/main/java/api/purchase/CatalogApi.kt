/*
 * Declares suspend lookups that return category information by a list of ids or of category paths.
 */
package api.purchase

import api.models.CategoryInformationResponse

interface CatalogApi {
    suspend fun fetchByIds(ids: List<String>): CategoryInformationResponse
    suspend fun fetchByCategoryPaths(categoryPaths: List<String>): CategoryInformationResponse
}
