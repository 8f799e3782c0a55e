/*
 * Builds SearchCriteria values for catalog queries. Each method makes a new SearchRequestBuilder
 * from a sorting value and the facet lookup of CatalogSearchUseCase, adds a list of FilterFactory
 * filters and/or a search phrase, and builds. Every method taking a Catalog except
 * createNewArrivalsCriteria starts its list with the catalog-type, empty and catalog filters in
 * that order, then adds at most two filters of its own. The class holds no state beyond its two
 * injected collaborators, so calls are independent and may come in any order.
 */
package app.catalog

import app.search.filters.CatalogSearchUseCase
import app.search3.SearchRequestBuilder
import search.viewdata.Catalog
import search.viewdata.ItemCategory as CatalogSorting
import search.viewdata.FilterChoice
import search.viewdata.ProductAttribute
import search.viewdata.SearchCriteria

/**
 * getSearchFacets is passed as a bound function reference rather than called here, so whether and
 * when facets are fetched is decided inside SearchRequestBuilder.
 */
class CatalogSearchQueries(
    private val filterFactory: FilterFactory,
    private val filtersUseCase: CatalogSearchUseCase
) : CriteriaFactory {

    // Left-pads the code with zeros up to 14 digits.
    private fun padUpc(upcString: String): String {
        if (upcString.length < 14) {
            // size plus the current length is always 14, so the padStart target is 14; e.g.
            // "12345" (5 chars) gets 9 zeros, giving "00000000012345".
            val size = 14 - upcString.length
            return upcString.padStart(size + upcString.length, '0')
        }
        // Codes of 14 or more characters come back unchanged, and nothing checks that the input
        // holds only digits.
        return upcString
    }

    /**
     * Uses only the three shared base filters, with no phrase.
     */
    override fun createAvailabilityCriteria(catalog: Catalog): SearchCriteria {
        return SearchRequestBuilder(catalog.catalogSorting, filtersUseCase::getSearchFacets)
            .setFilters(
                listOf(
                    filterFactory.createCatalogTypeFilter(catalog.catalogType),
                    filterFactory.createEmptyFilter(),
                    filterFactory.createCatalogFilter()
                )
            )
            .build()
    }

    /**
     * The category path filter is built disabled, at the given level, with a FilterChoice made
     * from label and urlPath.
     */
    override fun createTasteCriteria(
        catalog: Catalog,
        level: Int,
        urlPath: String,
        label: String,
        evriRel: String
    ): SearchCriteria {
        // evriRel is a String, so this resolves to the factory overload taking selected as
        // String. The label is null and the filter is disabled.
        return SearchRequestBuilder(catalog.catalogSorting, filtersUseCase::getSearchFacets)
            .setFilters(
                listOf(
                    filterFactory.createCatalogTypeFilter(catalog.catalogType),
                    filterFactory.createEmptyFilter(),
                    filterFactory.createCatalogFilter(),
                    filterFactory.createCategoryPathFilter(level, false, FilterChoice(label, urlPath)),
                    filterFactory.createSingleChoiceFilter(ProductAttribute.PASTILLE_GOUT.key, null, false, evriRel)
                )
            )
            .build()
    }

    /**
     * Unlike the other Catalog-based methods, this filters on catalog type alone and leaves out
     * the empty and catalog filters.
     */
    override fun createNewArrivalsCriteria(catalog: Catalog): SearchCriteria {
        return SearchRequestBuilder(catalog.catalogSorting, filtersUseCase::getSearchFacets)
            .setFilters(
                listOf(filterFactory.createCatalogTypeFilter(catalog.catalogType))
            )
            .build()
    }

    /**
     * The pairings list is handed to the factory unchanged, so how an empty list behaves is up to
     * createPairingFilter.
     */
    override fun createPairingsCriteria(catalog: Catalog, pairings: List<String>): SearchCriteria {
        return SearchRequestBuilder(catalog.catalogSorting, filtersUseCase::getSearchFacets)
            .setFilters(
                listOf(
                    filterFactory.createCatalogTypeFilter(catalog.catalogType),
                    filterFactory.createEmptyFilter(),
                    filterFactory.createCatalogFilter(),
                    filterFactory.createPairingFilter(pairings)
                )
            )
            .build()
    }

    /**
     * Takes the sorting value directly instead of a Catalog, so no catalog-type or base filters
     * are added and only the SKU multi-choice filter applies.
     */
    override fun createSkuCriteria(catalogSorting: CatalogSorting, skus: List<String>): SearchCriteria {
        return SearchRequestBuilder(catalogSorting, filtersUseCase::getSearchFacets)
            .setFilters(
                listOf(filterFactory.createMultiChoiceFilter(ProductAttribute.SKU.key, skus))
            )
            .build()
    }

    /**
     * category serves as the filter key, and because label is a String, the String overload of
     * createSingleChoiceFilter is chosen, as in createTasteCriteria.
     */
    override fun createCatalogTypeCriteria(catalog: Catalog, category: String, label: String): SearchCriteria {
        return SearchRequestBuilder(catalog.catalogSorting, filtersUseCase::getSearchFacets)
            .setFilters(
                listOf(
                    filterFactory.createCatalogTypeFilter(catalog.catalogType),
                    filterFactory.createEmptyFilter(),
                    filterFactory.createCatalogFilter(),
                    filterFactory.createSingleChoiceFilter(category, null, false, label)
                )
            )
            .build()
    }

    /**
     * Sets no filters; the query is only the UPC, zero-padded to 14 characters by padUpc.
     */
    override fun createUpcCriteria(catalogSorting: CatalogSorting, upc: String): SearchCriteria {
        return SearchRequestBuilder(catalogSorting, filtersUseCase::getSearchFacets)
            .setPhrase(padUpc(upc))
            .build()
    }

    /**
     * With no Catalog given, sorting is fixed at CatalogSorting.PRODUCT and the catalog-type
     * filter is left out.
     */
    override fun createPhraseCriteria(phrase: String): SearchCriteria {
        return SearchRequestBuilder(CatalogSorting.PRODUCT, filtersUseCase::getSearchFacets)
            .setFilters(
                listOf(
                    filterFactory.createEmptyFilter(),
                    filterFactory.createCatalogFilter()
                )
            )
            .setPhrase(phrase)
            .build()
    }

    override fun createUrlPathCriteria(urlPath: String, catalog: Catalog): SearchCriteria {
        return SearchRequestBuilder(catalog.catalogSorting, filtersUseCase::getSearchFacets)
            .setFilters(
                listOf(
                    filterFactory.createCatalogTypeFilter(catalog.catalogType),
                    filterFactory.createEmptyFilter(),
                    filterFactory.createCatalogFilter(),
                    filterFactory.createUrlPathFilter(urlPath)
                )
            )
            .build()
    }

    /**
     * Same filters as createAvailabilityCriteria plus a phrase, which, unlike in
     * createUpcCriteria, is not padded.
     */
    override fun createSearchTermCriteria(phrase: String, catalog: Catalog): SearchCriteria {
        return SearchRequestBuilder(catalog.catalogSorting, filtersUseCase::getSearchFacets)
            .setFilters(
                listOf(
                    filterFactory.createCatalogTypeFilter(catalog.catalogType),
                    filterFactory.createEmptyFilter(),
                    filterFactory.createCatalogFilter()
                )
            )
            .setPhrase(phrase)
            .build()
    }

    /**
     * Same as createTasteCriteria without the single-choice attribute filter.
     */
    override fun createLevelCriteria(catalog: Catalog, level: Int, urlPath: String, label: String): SearchCriteria {
        return SearchRequestBuilder(catalog.catalogSorting, filtersUseCase::getSearchFacets)
            .setFilters(
                listOf(
                    filterFactory.createCatalogTypeFilter(catalog.catalogType),
                    filterFactory.createEmptyFilter(),
                    filterFactory.createCatalogFilter(),
                    filterFactory.createCategoryPathFilter(level, false, FilterChoice(label, urlPath))
                )
            )
            .build()
    }

    companion object {
    }
}
