/*
 * Declares eleven builders, each turning one kind of browsing input into a SearchCriteria, such as
 * a phrase, SKUs, a UPC, a URL path, a taste or a level.
 */
package app.catalog

import search.viewdata.Catalog
import search.viewdata.ItemCategory as CatalogSorting
import search.viewdata.SearchCriteria

/**
 * The SKU and UPC builders take an ItemCategory, imported here as CatalogSorting, instead of a
 * Catalog. createPhraseCriteria takes only the phrase text.
 */
interface CriteriaFactory {

    fun createAvailabilityCriteria(catalog: Catalog): SearchCriteria

    fun createTasteCriteria(catalog: Catalog, level: Int, urlPath: String, label: String, evriRel: String): SearchCriteria

    fun createNewArrivalsCriteria(catalog: Catalog): SearchCriteria

    fun createPairingsCriteria(catalog: Catalog, pairings: List<String>): SearchCriteria

    fun createSkuCriteria(catalogSorting: CatalogSorting, skus: List<String>): SearchCriteria

    fun createCatalogTypeCriteria(catalog: Catalog, category: String, label: String): SearchCriteria

    fun createUpcCriteria(catalogSorting: CatalogSorting, upc: String): SearchCriteria

    fun createPhraseCriteria(phrase: String): SearchCriteria

    fun createUrlPathCriteria(urlPath: String, catalog: Catalog): SearchCriteria

    fun createSearchTermCriteria(phrase: String, catalog: Catalog): SearchCriteria

    fun createLevelCriteria(catalog: Catalog, level: Int, urlPath: String, label: String): SearchCriteria
}
