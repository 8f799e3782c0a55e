/*
 * Builds the suggestions view for a typed term in two stages. First it reads facets for the term
 * to learn which catalogs have hits. Then, for each new catalog list, it starts result-count
 * queries for products, recipes and cocktails alongside the phrase-suggestion query, and merges
 * them into one view data object. Loading results are filtered out at each source, failed results
 * become an empty list or zero, and the merged output is debounced.
 */
package app.search6

import app.catalog.CriteriaFactory
import app.search.filters.CatalogSearchUseCase
import result.mapSuccess
import app.product.fragments.ProductFacetsFragment
import app.search.graphql.FacetsQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import search2.SearchStats
import app.productsearch.ProductSearchHandler
import result.Result
import product.search.ProductsSearchRepository
import result.dataOrNull
import search.viewdata.Catalog
import search.viewdata.ProductAttribute
import search.viewdata.ProductType
import search.viewdata.SearchCriteria

class SuggestionsUseCaseImpl(
    private val productSearchRepository: ProductsSearchRepository,
    private val productSuggestionsUseCase: ProductSearchHandler,
    private val filtersUseCase: CatalogSearchUseCase,
    private val searchCriteriaFactory: CriteriaFactory,
    private val facetsRepository: SearchStats,
) : SearchService {

    /**
     * Replaces only the phrase in the caller's criteria. A null suggestion list becomes empty,
     * null entries are dropped, and identical consecutive results are suppressed.
     */
    override fun search(
        term: String,
        searchCriteria: SearchCriteria,
    ): Flow<Result<List<String>, Throwable>> {
        return productSearchRepository.getProductSuggestions(searchCriteria.copy(phrase = term))
            .mapSuccess { data -> data.productSearch.suggestions.orEmpty().filterNotNull() }
            .distinctUntilChanged()
    }

    override fun searchResults(
        term: String,
        searchCriteria: SearchCriteria,
    ): Flow<UniversalSearchSuggestionsViewData> {
        // Facets are requested with criteria built from the term alone, so the caller's other
        // criteria do not affect which catalogs count as available.
        val facets = facetsRepository.getFacets(
            searchCriteria = searchCriteriaFactory.createPhraseCriteria(term),
            addCategoryPathIfNone = false,
        )
            .filterNot { it is Result.Loading }
            .map { parseCatalogs(it) }
        // distinctUntilChanged keeps an unchanged catalog list from restarting the inner queries.
        // flatMapLatest cancels the previous count and suggestion flows when the list does change.
        return facets
            .distinctUntilChanged()
            .flatMapLatest { catalogs: List<Catalog> ->
                val productSuggestions = catalogCountFlow(term, Catalog.PRODUCT, catalogs)
                val recipesSuggestions = catalogCountFlow(term, Catalog.RECIPE, catalogs)
                val cocktailsSuggestions = catalogCountFlow(term, Catalog.COCKTAIL, catalogs)
                val suggestions = search(term, searchCriteria)
                // combine emits nothing until each of the four flows has produced a non-loading
                // result. After that, any of them updating produces a new view data object.
                combine(
                    suggestions.filterNot { it is Result.Loading },
                    productSuggestions,
                    recipesSuggestions,
                    cocktailsSuggestions,
                ) { suggestionsDataState, productSuggestionsDataState, recipesSuggestionsDataState, cocktailsSuggestionsDataState ->
                    UniversalSearchSuggestionsViewData(
                        suggestions = suggestionsDataState.dataOrNull() ?: emptyList(),
                        productCount = productSuggestionsDataState.dataOrNull() ?: 0,
                        recipeCount = recipesSuggestionsDataState.dataOrNull() ?: 0,
                        cocktailCount = cocktailsSuggestionsDataState.dataOrNull() ?: 0,
                    )
                }
            }
            .debounce(DEBOUNCE_MS)
    }

    /**
     * Returns an empty list if the facet data, the catalog-type facet or its buckets are absent.
     * Otherwise it keeps each bucket that has an id, a positive count and a type that maps to a
     * catalog. For example, buckets counted 5 and 0 yield only the first catalog.
     */
    private fun parseCatalogs(
        facetsDataState: Result<FacetsQuery.FacetsData, Throwable>,
    ): List<Catalog> {
        val facetsData = facetsDataState.dataOrNull() ?: return emptyList()
        val facets = facetsData.productSearch?.facets ?: return emptyList()
        val catalogs = facets.filterNotNull().find {
            it.productFacetsFragment.attribute == ProductAttribute.CATALOG_TYPE.key
        } ?: return emptyList()
        val buckets = catalogs.productFacetsFragment.buckets
            ?: return emptyList()
        return buckets.filterNotNull().mapNotNull { productFacetBucket: ProductFacetsFragment.Bucket ->
            val catalogKey =
                productFacetBucket.onScalarBucket?.id
                    ?: return@mapNotNull null
            val count = productFacetBucket.onScalarBucket.count
            if (count <= 0) return@mapNotNull null
            ProductType.fromValue(catalogKey)?.let { toCatalog(it) }
        }
    }

    /**
     * Catalogs missing from the facet result get a constant success of 0 rather than a count
     * query.
     */
    private fun catalogCountFlow(
        term: String,
        catalog: Catalog,
        availableCatalogs: List<Catalog>,
    ): Flow<Result<Int, Throwable>> {
        return if (availableCatalogs.contains(catalog)) {
            val criteria = searchCriteriaFactory.createSearchTermCriteria(term, catalog)
            filtersUseCase.observeResultCount(criteria)
                .filterNot { it is Result.Loading }
        } else {
            flowOf(Result.success(0))
        }
    }

    /**
     * Types without a catalog return null, and mapNotNull in parseCatalogs drops them.
     */
    private fun toCatalog(type: ProductType): Catalog? {
        return when (type) {
            ProductType.REGULAR_PRODUCT -> Catalog.PRODUCT
            ProductType.PRIVATE_IMPORT_PRODUCT -> Catalog.PRIVATE_IMPORT_PRODUCT
            ProductType.RECIPE -> Catalog.RECIPE
            ProductType.COCKTAIL -> Catalog.COCKTAIL
            else -> null
        }
    }

    companion object {

        /**
         * Combined emissions arriving less than 200 ms apart collapse to the latest one.
         */
        private const val DEBOUNCE_MS = 200L
    }

}
