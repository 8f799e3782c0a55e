/*
 * Implements CriteriaFactory so that every kind of catalog search, whatever its arguments, yields
 * the same empty criteria. Each override ignores its parameters and delegates to emptyCatalog,
 * which builds through a new SearchRequestBuilder on every call.
 */
package app.catalog

import app.search3.SearchRequestBuilder
import search.viewdata.Catalog
import search.viewdata.ItemCategory
import search.viewdata.SearchCriteria

class EmptyCatalogSearchFactory : CriteriaFactory {

    override fun createCatalogTypeCriteria(
        catalog: Catalog,
        category: String,
        label: String,
    ): SearchCriteria = emptyCatalog()

    override fun createAvailabilityCriteria(catalog: Catalog): SearchCriteria = emptyCatalog()

    override fun createSkuCriteria(
        catalogSorting: ItemCategory,
        skus: List<String>
    ) = emptyCatalog()

    override fun createTasteCriteria(
        catalog: Catalog,
        level: Int,
        urlPath: String,
        label: String,
        evriRel: String
    ) = emptyCatalog()

    override fun createUpcCriteria(
        catalogSorting: ItemCategory,
        upc: String
    ) = emptyCatalog()

    override fun createUrlPathCriteria(urlPath: String, catalog: Catalog): SearchCriteria = emptyCatalog()

    override fun createNewArrivalsCriteria(catalog: Catalog) = emptyCatalog()

    override fun createPairingsCriteria(catalog: Catalog, pairings: List<String>) = emptyCatalog()

    override fun createPhraseCriteria(phrase: String): SearchCriteria = emptyCatalog()

    override fun createSearchTermCriteria(phrase: String, catalog: Catalog): SearchCriteria = emptyCatalog()

    override fun createLevelCriteria(catalog: Catalog, level: Int, urlPath: String, label: String): SearchCriteria = emptyCatalog()

    /**
     * Uses ItemCategory.OTHER and a three-argument function that ignores its inputs and always
     * returns an empty list; nothing is cached, so each call returns the result of a new build.
     */
    fun emptyCatalog(): SearchCriteria = SearchRequestBuilder(ItemCategory.OTHER) { _, _, _ -> emptyList() }.build()

}
