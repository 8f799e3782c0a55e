package app.search.filters

import app.product.fragments.ProductFacetsFragment
import app.store2.StoreSelection
import app.catalog.FilterFactory
import result.mapSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import repositories.getStoreCount
import result.Result
import search.viewdata.Filter as Filter2
import search.viewdata.FilterChoice
import search.viewdata.FilterSection
import search.viewdata.FilterType
import search.viewdata.ProductAttribute
import search.viewdata.SearchCriteria

internal class FiltersUseCaseImpl(
    private val currentStore: CurrentStoreUseCase,
    private val facetsRepository: FacetsRepository,
) {

    private val filterFactory: FilterFactory by lazy {
        FilterFactory()
    }

    /**
     * Orders the entries by the position of their section in [FilterSection.ordered].
     */
    fun <T> sortedBySection(filters: List<Pair<FilterSection, T>>): List<Pair<FilterSection, T>> =
        filters.sortedBy { FilterSection.ordered().indexOf(it.first) }

    fun createCategoryFilter(
        categoryPaths: Flow<List<String>>,
        facets: ProductFacetsFragment,
        searchCriteria: SearchCriteria,
        filterKey: String,
    ): Flow<Result<Filter2, Throwable>> {
        // The lambda always returns a Result, so mapNotNull drops nothing here. Every emitted path
        // list rebuilds the whole filter.
        return categoryPaths
            .mapNotNull { paths ->
                // only the category buckets whose url path was emitted become choices
                val choices = facets.buckets.filterNotNull().mapNotNull { bucket ->
                    bucket.onCategoryView?.let { categoryView ->
                        val urlPath = categoryView.urlPath
                        if (urlPath != null && paths.contains(urlPath)) {
                            FilterChoice(
                                label = categoryView.name,
                                key = urlPath,
                                facetCount = categoryView.count,
                            )
                        } else {
                            null
                        }
                    }
                }

                // parentLevel comes from the first bucket only, and falls back to 0 when there are
                // no buckets or the first one is not a category view.
                Result.success(
                    filterFactory.createCategoryFilter(
                        parentLevel = facets.buckets.firstOrNull()?.onCategoryView?.level ?: 0,
                        canSelect = true,
                        selected = searchCriteria.filters.filterIsInstance<Filter2.SingleChoiceFilter>()
                            .firstOrNull { it.key.startsWith(filterKey) && it.filterType == FilterType.CATEGORY }
                            ?.selected,
                        choices = choices,
                    ),
                )
            }
    }

    fun createCombinedAlcoholFilter(
        searchCriteria: SearchCriteria,
        alcoholFacet: ProductFacetsFragment,
        priceFacet: ProductFacetsFragment,
    ): Flow<Result<Filter2, Throwable>> {
        val priceBuckets = priceFacet.buckets.filterNotNull()
        // lowest and highest numeric bucket values
        val priceRange = Pair(
            priceBuckets.sortedBy { it.onScalarBucket?.id?.toIntOrNull() }.firstOrNull()?.onScalarBucket?.id?.toIntOrNull(),
            priceBuckets.sortedByDescending { it.onScalarBucket?.id?.toIntOrNull() }.firstOrNull()?.onScalarBucket?.id?.toIntOrNull(),
        )

        // The range is computed once, before the flow is collected, so this flow emits exactly one
        // filter.
        return flowOf(priceRange)
            .map { rangeInfo ->
                val selectedRange = searchCriteria.filters.filterIsInstance<Filter2.RangeFilter>()
                    .firstOrNull { it.key == priceFacet.attribute }?.selected ?: Pair(null, null)
                val selectedChoices = searchCriteria.filters.filterIsInstance<Filter2.MultipleChoiceFilter>()
                    .firstOrNull { it.key == alcoholFacet.attribute }?.selected ?: emptyList()
                val choices = alcoholFacet.buckets.filterNotNull().mapNotNull { bucketItem ->
                    bucketItem.onScalarBucket?.let { scalarBucket ->
                        FilterChoice(
                            label = bucketItem.title,
                            key = scalarBucket.id,
                            facetCount = scalarBucket.count,
                            style = FilterChoice.Style.DEFAULT,
                        )
                    }
                }

                Result.success(
                    Filter2.RangeAndMultipleChoiceFilter(
                        key = ProductAttribute.COMBINED_ALCOHOL.key,
                        title = priceFacet.title,
                        searchable = true,
                        filterType = FilterType.ATTRIBUTE,
                        rangeKey = priceFacet.attribute,
                        selectedRange = selectedRange,
                        rangeInfo = rangeInfo,
                        choiceKey = alcoholFacet.attribute,
                        selectedChoices = selectedChoices,
                        choices = choices,
                    ),
                )
            }
    }

    fun createRangeFilter(searchCriteria: SearchCriteria, facets: ProductFacetsFragment): Flow<Result<Filter2, Throwable>> {
        val buckets = facets.buckets.filterNotNull()
        // lowest and highest numeric bucket values
        val range = Pair(
            buckets.sortedBy { it.onScalarBucket?.id?.toIntOrNull() }.firstOrNull()?.onScalarBucket?.id?.toIntOrNull(),
            buckets.sortedByDescending { it.onScalarBucket?.id?.toIntOrNull() }.firstOrNull()?.onScalarBucket?.id?.toIntOrNull(),
        )

        return flowOf(range)
            .map { rangeInfo ->
                Result.success(
                    filterFactory.createRangeFilter(
                        key = facets.attribute,
                        title = facets.title,
                        selected = searchCriteria.filters.filterIsInstance<Filter2.RangeFilter>()
                            .firstOrNull { it.key == facets.attribute }?.selected
                            ?: Pair(null, null),
                        rangeInfo = rangeInfo,
                    ),
                )
            }
    }

    fun createStoreFilter(searchCriteria: SearchCriteria, facets: ProductFacetsFragment): Flow<Result<StoreFilterViewData, Throwable>> {
        // flatMapLatest cancels the previous store-count request whenever a new store selection is
        // emitted, so only the count for the newest store reaches the view data.
        return currentStore.storeSelectionFlow
            .flatMapLatest { store ->
                if (store.type == StoreSelection.UNAVAILABLE) {
                    // An unavailable store skips the repository entirely and yields no filter, but
                    // the UNAVAILABLE type is kept so the view can still show that state.
                    flowOf(Result.success(StoreFilterViewData(null, StoreSelection.UNAVAILABLE)))
                } else {
                    facetsRepository.getStoreCount(searchCriteria, store)
                        .mapSuccess { count -> filterFactory.createStoreFilter(facets, searchCriteria, store, count) }
                        .mapSuccess { filter -> StoreFilterViewData(filter, store.type) }
                }
            }
    }
}
