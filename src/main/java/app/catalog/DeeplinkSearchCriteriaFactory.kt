/*
 * Builds SearchCriteria for deep links, from either a category id or raw query parameters, as
 * suspend calls.
 */
package app.catalog

import search.viewdata.Catalog
import search.viewdata.SearchCriteria

interface DeeplinkSearchCriteriaFactory {

    suspend fun createCategoryCriteria(catalog: Catalog, categoryId: String): SearchCriteria

    suspend fun createFromParameters(catalog: Catalog, parameters: Map<String, List<String>>): SearchCriteria
}
