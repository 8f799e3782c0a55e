/*
 * Turns search facets into filter view data and supplies per-category sort options for a catalog
 * search. observeFilterViewData takes the facets for a SearchCriteria and routes each facet to a
 * builder, chosen by its attribute and the kind of its first bucket. It then combines the
 * builders' flows into one FilterViewData. Range builders run extra one-item product searches to
 * find an attribute's lowest and highest values, and the category builder waits on category
 * information. The built filters then pass through dropSupersededFilters, excludeAppliedFilters
 * and filterVisibleFilters, in that order, reading the key lists and parent map held in the
 * companion object.
 */
package app.search.filters

import i18n.I18n
import app.catalog.FilterFactory
import app.product.attribute.VolumeFormatter
import app.product.fragments.ProductFacetsFragment
import app.product3.EvriRelHelper
import app.search.categories.CategoriesInformationProvider
import app.search.graphql.FacetsQuery
import app.search.graphql.ProductSearchQuery
import app.store2.StoreRepository
import app.store2.StoreSelection
import app.translation.TranslationKey.*
import product.search.ProductsSearchRepository
import search.viewdata.Availability
import search.viewdata.Filter as Filter2
import search.viewdata.FilterChoice
import search.viewdata.FilterType
import search.viewdata.ItemCategory
import search.viewdata.ProductAttribute
import search.viewdata.SearchCriteria
import search.viewdata.SortOption as SortAttribute
import search.viewdata.SortOrder
import search.viewdata.getCategoryPath
import search.viewdata.isProductSearch
import search2.SearchStats
import result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import flows.flatMapSuccess
import result.mapSuccess
import api.models.CategoryInformationResponse
import api.models.displayableChildrenPaths
import app.state.anyError
import app.state.anyLoading
import result.dataOrNull
import app.state.firstError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.mapNotNull

/**
 * Implements CatalogSearchUseCase and holds no mutable state, so each call builds fresh flows from
 * the injected sources and the criteria it is given. filterFactory is internal and creates every
 * choice and range filter built here.
 */
class FiltersUseCaseImpl(
    private val i18N: I18n,
    private val facetsRepository: SearchStats,
    private val categoriesInformationRepository: CategoriesInformationProvider,
    private val productSearchRepository: ProductsSearchRepository,
    private val productFormatFormatterUseCase: VolumeFormatter,
    internal val filterFactory: FilterFactory,
    private val storeService: StoreRepository,
) : CatalogSearchUseCase {

    /**
     * Passes the criteria straight to the facets source, with no filtering or mapping here.
     */
    override fun observeResultCount(searchCriteria: SearchCriteria): Flow<Result<Int, Throwable>> {
        return facetsRepository.getTotalCount(searchCriteria)
    }

    /**
     * Returns the sort orders of the first option getSearchProducts gives for the category. Every
     * branch there yields at least two options, so first() does not throw. PRODUCT with a
     * catalog-type filter and an empty phrase gives [POSITION ASC], and PRODUCT without that
     * filter gives an empty list. FAVORITE gives [DATE_ADDED DESC] and COCKTAIL gives
     * [SANITIZED_NAME ASC].
     */
    override fun getSearchFacets(
        filters: List<Filter2>,
        phrase: String,
        catalogSorting: ItemCategory,
    ): List<SortOrder> {
        val sortOptions = getSearchProducts(filters, phrase, catalogSorting)

        return sortOptions.first().sortOrders;
    }

    /**
     * Builds the labelled sort options for one category, in display order. PRODUCT, RECIPE and
     * OTHER start with the relevance option from createRelevanceSorting; COCKTAIL and FAVORITE
     * have none. The counts are PRODUCT 5, RECIPE 3, COCKTAIL 2, FAVORITE 8 and OTHER 3. Every
     * option except relevance holds exactly one SortOrder, and labels are translated on each call.
     */
    override fun getSearchProducts(
        filters: List<Filter2>,
        phrase: String,
        catalogSorting: ItemCategory,
    ): List<SortOption> {

        return when (catalogSorting) {
            ItemCategory.PRODUCT -> buildList {
                add(
                    createRelevanceSorting(
                        filters, phrase
                    )
                )
                add(
                    SortOption(
                        i18N.translate(PRODUCT_SORTING_PRICE_LOW_HIGH),
                        listOf(SortOrder(SortAttribute.PRICE.key, SortOrder.SortDirection.ASC))
                    )
                )
                add(
                    SortOption(
                        i18N.translate(PRODUCT_SORTING_PRICE_HIGH_LOW),
                        listOf(SortOrder(SortAttribute.PRICE.key, SortOrder.SortDirection.DESC))
                    )
                )
                add(
                    SortOption(
                        i18N.translate(PRODUCT_SORTING_NAME_A_Z),
                        listOf(SortOrder(SortAttribute.SANITIZED_NAME.key, SortOrder.SortDirection.ASC))
                    )
                )
                add(
                    SortOption(
                        i18N.translate(PRODUCT_SORTING_NAME_Z_A),
                        listOf(SortOrder(SortAttribute.SANITIZED_NAME.key, SortOrder.SortDirection.DESC))
                    )
                )
            }

            ItemCategory.RECIPE -> listOf(
                createRelevanceSorting(
                    filters, phrase
                ),
                SortOption(
                    i18N.translate(PRODUCT_SORTING_NAME_A_Z),
                    listOf(SortOrder(SortAttribute.SANITIZED_NAME.key, SortOrder.SortDirection.ASC))
                ),
                SortOption(
                    i18N.translate(PRODUCT_SORTING_NAME_Z_A),
                    listOf(SortOrder(SortAttribute.SANITIZED_NAME.key, SortOrder.SortDirection.DESC))
                ),
            )

            ItemCategory.COCKTAIL -> listOf(
                SortOption(
                    i18N.translate(key = PRODUCT_SORTING_NAME_A_Z),
                    sortOrders = listOf(SortOrder(SortAttribute.SANITIZED_NAME.key, SortOrder.SortDirection.ASC))
                ),
                SortOption(
                    i18N.translate(key = PRODUCT_SORTING_NAME_Z_A),
                    sortOrders = listOf(SortOrder(SortAttribute.SANITIZED_NAME.key, SortOrder.SortDirection.DESC))
                )
            )

            // FAVORITE is the only category sorted by date added and by personal rating, and it
            // lists those before price and name.
            ItemCategory.FAVORITE -> listOf(
                SortOption(
                    i18N.translate(PRODUCT_SORTING_DATE_ADDED_RECENT_TO_OLD),
                    listOf(SortOrder(SortAttribute.DATE_ADDED.key, SortOrder.SortDirection.DESC))
                ),
                SortOption(
                    i18N.translate(PRODUCT_SORTING_DATE_ADDED_OLD_TO_RECENT),
                    listOf(SortOrder(SortAttribute.DATE_ADDED.key, SortOrder.SortDirection.ASC))
                ),
                SortOption(
                    i18N.translate(PRODUCT_SORTING_PERSONAL_RATING_HIGHEST_TO_LOWEST),
                    listOf(SortOrder(SortAttribute.RATING.key, SortOrder.SortDirection.DESC))
                ),
                SortOption(
                    i18N.translate(PRODUCT_SORTING_PERSONAL_RATING_LOWEST_TO_HIGHEST),
                    listOf(SortOrder(SortAttribute.RATING.key, SortOrder.SortDirection.ASC))
                ),
                SortOption(
                    i18N.translate(PRODUCT_SORTING_PRICE_LOW_HIGH),
                    listOf(SortOrder(SortAttribute.PRICE.key, SortOrder.SortDirection.ASC))
                ),
                SortOption(
                    i18N.translate(PRODUCT_SORTING_PRICE_HIGH_LOW),
                    listOf(SortOrder(SortAttribute.PRICE.key, SortOrder.SortDirection.DESC))
                ),
                SortOption(
                    i18N.translate(PRODUCT_SORTING_NAME_A_Z),
                    listOf(SortOrder(SortAttribute.SANITIZED_NAME.key, SortOrder.SortDirection.ASC))
                ),
                SortOption(
                    i18N.translate(PRODUCT_SORTING_NAME_Z_A),
                    listOf(SortOrder(SortAttribute.SANITIZED_NAME.key, SortOrder.SortDirection.DESC))
                ),
            )

            ItemCategory.OTHER -> listOf(
                createRelevanceSorting(
                    filters, phrase
                ),
                SortOption(
                    i18N.translate(PRODUCT_SORTING_NAME_A_Z),
                    listOf(SortOrder(SortAttribute.SANITIZED_NAME.key, SortOrder.SortDirection.ASC))
                ),
                SortOption(
                    i18N.translate(PRODUCT_SORTING_NAME_Z_A),
                    listOf(SortOrder(SortAttribute.SANITIZED_NAME.key, SortOrder.SortDirection.DESC))
                ),
            )
        }
    }

    /**
     * buildFilters turns each facets result into a flow of FilterViewData. The facets decide which
     * filters exist, while category information and product searches only shape their choices and
     * bounds.
     */
    override fun observeFilterViewData(
        searchCriteria: SearchCriteria,
    ): Flow<Result<FilterViewData, Throwable>> =
        facetsRepository.getFacets(searchCriteria).flatMapSuccess { facetsData ->
            buildFilters(facetsData.productSearch, searchCriteria)
        }

    /**
     * Counts the applied filters that are visible for this kind of search and carry a selection. A
     * range counts when either bound is set, and the combined filter counts when either bound or
     * any choice is set. Example: a single-choice filter with a value, a multiple-choice filter
     * with no values and a range of (null, 50) give 2. Hidden keys, such as catalog type, never
     * count whatever they hold.
     */
    override fun getTotalCount(searchCriteria: SearchCriteria): Int {
        return filterVisibleFilters(searchCriteria.filters, searchCriteria).count { filter ->
            when (filter) {
                is Filter2.SingleChoiceFilter -> filter.selected != null
                is Filter2.MultipleChoiceFilter -> true != filter.selected.isEmpty()
                is Filter2.RangeFilter -> filter.selected.first != null || filter.selected.second != null
                is Filter2.RangeAndMultipleChoiceFilter -> {
                    filter.rangeSelected.first != null
                            || filter.rangeSelected.second != null
                            || filter.multipleChoiceSelected.isNotEmpty()
                }
            }
        }
    }

    /**
     * Emits only the store-availability part of the facets. The first facet whose attribute is the
     * store availability list is used, and any later facet with that attribute is ignored.
     */
    override fun observeSuggestions(searchCriteria: SearchCriteria): Flow<Result<StoreFilterViewData, Throwable>> {
        return facetsRepository.getFacets(searchCriteria).mapSuccess { facetData ->
            facetData.productSearch.facets.orEmpty().find { facet ->
                facet?.productFacetsFragment?.let { fragment -> isStoreAvailabilityFacet(fragment) } ?: false
            }
        }.flatMapSuccess { facet ->
            if (facet?.productFacetsFragment == null) {
                // A missing facet, or one without its fragment, still yields a value: a null
                // filter with StoreSelection.UNAVAILABLE.
                flowOf(Result.success(StoreFilterViewData(null, StoreSelection.UNAVAILABLE)))
            } else {
                buildStoreFilter(facet.productFacetsFragment, searchCriteria)
            }
        }
    }

    /**
     * Maps every non-null facet to a flow of one filter or null, then combines those flows. Most
     * builders answer at once through flowOf. Range builders wait on product searches and the
     * category builder waits on category information, so the result follows the slowest of them
     * and re-emits when any of them changes.
     */
    private fun buildFilters(
        productSearch: FacetsQuery.FacetsProductSearch, searchCriteria: SearchCriteria
    ): Flow<Result<FilterViewData, Throwable>> {
        // With no facet list at all, the applied filters are returned as they are, skipping the
        // visibility step, and the count falls back to 0 when the total is missing.
        val facets =
            productSearch.facets ?: return flowOf(
                Result.success(
                    FilterViewData(
                        productSearch.totalCount ?: 0, searchCriteria.filters
                    )
                )
            )

        // Loading results without data are skipped. A failure or a result without data gives null,
        // which keeps every category bucket.
        val categoryFilterDisplayableParentsFlow: Flow<List<String>?> =
            categoriesInformationRepository.getCategoriesInformationByCategoryPaths(searchCriteria.getCategoryPath())
                .filterNot { result -> anyLoading(result) && result.dataOrNull() == null }
                .map { result -> result.dataOrNull()?.displayableChildrenPaths() }

        // associateBy keeps the last facet when two share an attribute; only the two alcohol
        // lookups below read this map.
        val facetsByKey =
            facets.filterNotNull().associateBy { facet -> facet.productFacetsFragment.attribute }

        // When both alcohol facets are present they are merged into one combined filter instead of
        // two, with ALCOOL_PERCENTAGE supplying the range and TENEUR_ALCOOL the choices.
        val alcoholPercentage =
            facetsByKey[ProductAttribute.ALCOOL_PERCENTAGE.key]?.productFacetsFragment
        val teneurAlcool = facetsByKey[ProductAttribute.TENEUR_ALCOOL.key]?.productFacetsFragment

        val otherFilterFlows = facets.filterNotNull().mapNotNull { facetQuialityFragment ->
            val facet = facetQuialityFragment.productFacetsFragment
            // Branches are tried in order: the alcohol pair is skipped first, and the store facet
            // is caught before the bucket-kind checks. Then come category, rating scalar, other
            // scalar and range buckets. Each kind check reads only the first bucket, so a list
            // whose first entry is null falls through to the last branch and gives no filter.
            when {
                // teneur d'alcool
                facet.attribute == ProductAttribute.ALCOOL_PERCENTAGE.key && teneurAlcool != null -> null
                facet.attribute == ProductAttribute.TENEUR_ALCOOL.key && alcoholPercentage != null -> null

                // The store filter is unwrapped from its StoreFilterViewData; its StoreSelection
                // is not used in this list.
                isStoreAvailabilityFacet(facet) -> buildStoreFilter(facet, searchCriteria)
                    .mapSuccess { storeFilter -> storeFilter.storeFilter }

                // hasLowerBound is true when the first bucket is a category view, so this branch
                // builds the category-path filter.
                facet.hasLowerBound() -> buildCategoryPathFilter(
                    facet, searchCriteria, categoryFilterDisplayableParentsFlow
                )

                // ratingKeys decides between these two branches: a rating facet becomes a
                // single-choice filter and every other scalar facet a multiple-choice one.
                facet.isRatingScalar() -> buildSingleChoiceFilter(facet, searchCriteria)

                facet.isNonRatingScalar() -> buildMultipleChoiceFilter(facet, searchCriteria)

                // hasUpperBound is true when the first bucket is a range bucket. The bounds then
                // come from product searches, not from the buckets.
                facet.hasUpperBound() -> buildRangeFilter(
                    searchCriteria, facet
                )

                else -> flowOf(Result.success(null))
            }
        }

        // The combined filter is added only when both alcohol facets exist and at least one has
        // buckets. When both are present but empty, no alcohol filter appears at all, since the
        // separate ones were already skipped above.
        val allFilterFlows = if (alcoholPercentage == null || teneurAlcool == null
            || (alcoholPercentage.buckets.isEmpty() && teneurAlcool.buckets.isEmpty())
        ) otherFilterFlows else otherFilterFlows + listOf(
            buildRangeAndChoiceFilter(searchCriteria, alcoholPercentage, teneurAlcool)
        )

        // combine() over a list emits only after every flow has emitted at least once. So one
        // range filter whose product search never answers holds back the whole FilterViewData,
        // and so does a category filter whose category information never arrives. An empty list
        // would emit nothing, so it is handled first. A Result that is not a success is dropped
        // here, and a null filter is dropped as well.
        if (allFilterFlows.isEmpty()) {
            return flowOf(Result.success(buildFilterViewData(emptyArray<Result<*, Throwable>>(), searchCriteria, productSearch)))
        }
        return combine(allFilterFlows) { results ->
            Result.success(buildFilterViewData(results, searchCriteria, productSearch))
        }
    }

    /**
     * Keeps the success values that are non-null filters, in flow order, and runs them through the
     * three list steps. dropSupersededFilters runs on the built filters before
     * excludeAppliedFilters merges in the applied ones, so a child filter is removed only from
     * what was built, never from what is applied.
     */
    fun buildFilterViewData(
        results: Array<out Result<*, Throwable>>,
        searchCriteria: SearchCriteria,
        productSearch: FacetsQuery.FacetsProductSearch,
    ): FilterViewData {
        // The cast expects each success value to be a Filter2 or null, which is what every flow
        // buildFilters puts in the list emits.
        val filters = results.mapNotNull { result ->
            if (result is Result.Success<*>) result.value as Filter2? else null
        }
        return FilterViewData(
            productSearch.totalCount ?: 0,
            filterVisibleFilters(
                excludeAppliedFilters(dropSupersededFilters(filters, searchCriteria), searchCriteria),
                searchCriteria
            )
        )
    }

    /**
     * Builds the merged alcohol filter, with bounds from the range attribute through observeRange
     * and choices from the scalar buckets of the other facet. The applied selection is looked up
     * by rangeKey, not by key, and both its range and its choices are carried over. Without one,
     * the range is (null, null) and no choice is selected. Zero-count buckets are kept here, and
     * the label is the range facet's title.
     */
    private fun buildRangeAndChoiceFilter(
        searchCriteria: SearchCriteria,
        rangeFacet: ProductFacetsFragment,
        multipleChoiceFacet: ProductFacetsFragment,
    ): Flow<Result<Filter2, Throwable>> {
        val availableRange = observeRange(searchCriteria, rangeFacet.attribute)
        return availableRange.map { (min, max) ->
            val selected = searchCriteria.filters.filterIsInstance<Filter2.RangeAndMultipleChoiceFilter>()
                .firstOrNull { filter -> filter.rangeKey == rangeFacet.attribute }
            val choices = multipleChoiceFacet.buckets.filterNotNull().mapNotNull { bucket ->
                val scalarBucket = bucket.onScalarBucket ?: return@mapNotNull null
                FilterChoice(bucket.title, scalarBucket.id, scalarBucket.count, FilterChoice.Style.DEFAULT)
            }
            Result.success(
                Filter2.RangeAndMultipleChoiceFilter(
                    key = ProductAttribute.COMBINED_ALCOHOL.key,
                    label = rangeFacet.title,
                    filterType = FilterType.ATTRIBUTE,
                    rangeKey = rangeFacet.attribute,
                    multipleChoiceKey = multipleChoiceFacet.attribute,
                    range = min to max,
                    choices = choices,
                    rangeSelected = selected?.rangeSelected ?: (null to null),
                    multipleChoiceSelected = selected?.multipleChoiceSelected.orEmpty(),
                )
            )
        }
    }

    /**
     * Builds the multiple-choice filter for a scalar facet and emits it once.
     */
    private fun buildMultipleChoiceFilter(
        facet: ProductFacetsFragment, searchCriteria: SearchCriteria
    ): Flow<Result<Filter2?, Throwable>> {
        // all() is also true for an empty or all-null bucket list, since a null bucket counts as
        // zero, so those facets give no filter either.
        return if (facet.buckets.all { bucket -> (bucket?.onScalarBucket?.count ?: 0) == 0 }) {
            // do not display a filter with no choice
            flowOf(Result.success(null))
        } else {
            // Rating ids are sorted as strings, descending. Volume ids are sorted as numbers,
            // ascending, and ids that do not parse come first. Example: ids "750", "1500" and
            // "375" become 375, 750, 1500.
            var sortedFacetsbyBuckets = facet.buckets.filterNotNull()
            if (facet.attribute == ProductAttribute.REVIEWS_RATING.key) {
                sortedFacetsbyBuckets = sortedFacetsbyBuckets.sortedByDescending { bucket -> bucket.onScalarBucket?.id }
            }
            if (facet.attribute == ProductAttribute.FORMAT_CONTENANT_ML.key) {
                sortedFacetsbyBuckets = sortedFacetsbyBuckets.sortedBy { bucket -> bucket.onScalarBucket?.id?.toDoubleOrNull() }
            }
            // The selection merges two sources: the multiple-choice filter with this key, and a
            // single-choice filter of any key whose value matches a bucket id, ignoring case. A
            // value applied as a single choice elsewhere therefore shows as selected here.
            val selectedMultiFilter =
                searchCriteria.filters.filterIsInstance<Filter2.MultipleChoiceFilter>()
                    .firstOrNull { filter ->
                        filter.key == facet.attribute
                    }
            // a single choice filter whose selected value is one of this facet's buckets
            val selectedSingleFilter =
                searchCriteria.filters.filterIsInstance<Filter2.SingleChoiceFilter>()
                    .firstOrNull { filter ->
                        val selectedLowercase =
                            filter.selected?.value?.lowercase()
                        facet.buckets.any { buckets ->
                            buckets?.onScalarBucket?.id?.lowercase() == selectedLowercase
                        }
                    }
            val selected = selectedMultiFilter?.selected.orEmpty() +
                    listOfNotNull(selectedSingleFilter?.selected)
            // The filter takes the single choice's enabled flag only when that choice is the whole
            // selection; otherwise it is enabled. Example: no multiple-choice values and a
            // disabled single choice "X" give isEnabled false, and the choices shrink to the one
            // whose value equals "X" exactly.
            val isEnabled = if (selected.size != 1 || selectedSingleFilter == null) true else selectedSingleFilter.enabled
            val values = mapBucketsToFilterValues(sortedFacetsbyBuckets, facet).let { values ->
                if (isEnabled) values else values.filter { value -> value.value == selectedSingleFilter?.selected?.value }
            }
            flowOf(
                Result.success(
                    filterFactory.createLabelChoiceFilter(
                        facet.attribute,
                        facet.title,
                        isEnabled,
                        selected,
                        values
                    )
                )
            )
        }
    }

    /**
     * Builds the single-choice filter for a rating scalar facet. It uses the same empty check,
     * sorting and choice mapping as the multiple-choice builder, but its selection comes only from
     * the single-choice filter with this key.
     */
    private fun buildSingleChoiceFilter(
        facet: ProductFacetsFragment, searchCriteria: SearchCriteria
    ): Flow<Result<Filter2?, Throwable>> {
        return if (facet.buckets.all { bucket -> (bucket?.onScalarBucket?.count ?: 0) == 0 }) {
            // do not display a filter with no choice
            flowOf(Result.success(null))
        } else {
            var sortedFacetsbyBuckets = facet.buckets.filterNotNull()

            if (facet.attribute == ProductAttribute.REVIEWS_RATING.key) {
                sortedFacetsbyBuckets = sortedFacetsbyBuckets.sortedByDescending { bucket -> bucket.onScalarBucket?.id }
            }
            if (facet.attribute == ProductAttribute.FORMAT_CONTENANT_ML.key) {
                sortedFacetsbyBuckets =
                    sortedFacetsbyBuckets.sortedBy { bucket -> bucket.onScalarBucket?.id?.toDoubleOrNull() }
            }

            val selected = searchCriteria.filters.filterIsInstance<Filter2.SingleChoiceFilter>()
                .firstOrNull { filter ->
                    filter.key == facet.attribute
                }
            flowOf(
                Result.success(
                    filterFactory.createSingleChoiceFilter(
                        facet.attribute,
                        facet.title,
                        selected = selected?.selected,
                        choices = mapBucketsToFilterValues(sortedFacetsbyBuckets, facet)
                    )
                )
            )
        }
    }

    /**
     * Emits a new range filter each time either bound search emits. An applied RangeFilter with
     * this key keeps its selection, and the available bounds are whole numbers from observeRange.
     */
    private fun buildRangeFilter(
        searchCriteria: SearchCriteria, facet: ProductFacetsFragment
    ): Flow<Result<Filter2, Throwable>> {
        val availableRange = observeRange(searchCriteria, facet.attribute)
        return availableRange.map { (min, max) ->
            val selected = searchCriteria.filters.filterIsInstance<Filter2.RangeFilter>()
                .firstOrNull { filter -> filter.key == facet.attribute }
            Result.success(
                filterFactory.createRangeFilter(facet.attribute, facet.title, selected?.selected ?: (null to null), min to max)
            )
        }

    }

    /**
     * The label depends only on the phrase: relevance when there is a search phrase, position
     * otherwise. The sort orders come from buildDefaultSorts and may be empty.
     */
    private fun createRelevanceSorting(
        filters: List<Filter2>,
        phrase: String
    ): SortOption {
        val textKey =
            if (phrase.isNotEmpty()) PRODUCT_SORTING_NAME_RELEVANCE else PRODUCT_SORTING_POSITION

        val defaultSorts = buildDefaultSorts(filters, phrase)
        return SortOption(
            i18N.translate(textKey),
            defaultSorts
        )
    }

    /**
     * Default orders apply only when a catalog-type filter is present: position ascending without
     * a phrase and relevance descending with one. Example: phrase "rouge" with a catalog-type
     * filter gives [RELEVANCE DESC]; the same phrase without the filter gives an empty list.
     */
    private fun buildDefaultSorts(filters: List<Filter2>, searchPhrase: String) =
        when (hasCatalogTypeFilter(filters)) {
            true ->
                if (searchPhrase.isEmpty()) {
                    listOf(SortOrder(SortAttribute.POSITION.key, SortOrder.SortDirection.ASC))
                } else {
                    listOf(SortOrder(SortAttribute.RELEVANCE.key, SortOrder.SortDirection.DESC))
                }
            false -> emptyList()
        }

    /**
     * A choice filter with the catalog-type key is enough; whether it has a selection is not
     * checked. Range filters never match.
     */
    private fun hasCatalogTypeFilter(filters: List<Filter2>): Boolean {
        return filters.any { filter ->
            when (filter) {
                is Filter2.SingleChoiceFilter -> filter.key == ProductAttribute.CATALOG_TYPE.key
                is Filter2.MultipleChoiceFilter -> filter.key == ProductAttribute.CATALOG_TYPE.key
                is Filter2.RangeFilter -> false
                is Filter2.RangeAndMultipleChoiceFilter -> false
            }
        }
    }

    /**
     * Each of these checks reads only the first bucket, so a non-empty list whose first entry is
     * null gives false.
     */
    private fun ProductFacetsFragment.hasLowerBound(): Boolean {
        return buckets.isNotEmpty() && buckets.firstOrNull()?.onCategoryView != null
    }

    private fun ProductFacetsFragment.hasUpperBound(): Boolean {
        return buckets.isNotEmpty() && buckets.firstOrNull()?.onRangeBucket != null
    }


    private fun ProductFacetsFragment.hasScalarValue(): Boolean {
        return buckets.isNotEmpty() && buckets.firstOrNull()?.onScalarBucket != null
    }

    /**
     * The rating and non-rating scalar checks never both hold, and both need a scalar first
     * bucket. ratingKeys holds one key.
     */
    private fun ProductFacetsFragment.isRatingScalar(): Boolean {
        return hasScalarValue() && ratingKeys.contains(attribute)
    }

    private fun ProductFacetsFragment.isNonRatingScalar(): Boolean {
        return hasScalarValue() && !ratingKeys.contains(attribute)
    }

    /**
     * Matched by attribute alone, so the bucket kind does not matter for the store facet.
     */
    private fun isStoreAvailabilityFacet(facet: ProductFacetsFragment) =
        facet.attribute == ProductAttribute.STORE_AVAILABILITY_LIST.key

    /**
     * Builds the category filter from category-view buckets, narrowed to the displayable child
     * paths. Choice values are url paths, and a null path becomes an empty string. The key carries
     * the level of the last bucket: a last bucket at level 3 gives CATEGORY_PATH.key + "_level_3",
     * and the applied selection is looked up under that same key. The filter is always built
     * enabled and re-emits with each category information value.
     */
    private fun buildCategoryPathFilter(
        facet: ProductFacetsFragment,
        searchCriteria: SearchCriteria,
        displayableChildrenPathsFlow: Flow<List<String>?>
    ): Flow<Result<Filter2?, Throwable>> {
        return if (facet.buckets.all { bucket -> (bucket?.onCategoryView?.count ?: 0) == 0 }) {
            // do not display a filter with no choice
            flowOf(Result.success(null))
        } else {
            val lastCategoryBucket = facet.buckets.lastOrNull()
            val categoryAttribute =
                ProductAttribute.CATEGORY_PATH.key + "_level_" + lastCategoryBucket?.onCategoryView?.level
            // A non-null list drops every bucket whose path is absent from it, so an empty list
            // leaves no choices while the filter is still emitted.
            displayableChildrenPathsFlow.map { displayableChildrenPaths ->
                val choices = facet.buckets.filterNotNull().mapNotNull { bucket ->
                    val categoryView = bucket.onCategoryView ?: return@mapNotNull null
                    if (displayableChildrenPaths != null && categoryView.urlPath !in displayableChildrenPaths) {
                        return@mapNotNull null
                    }
                    FilterChoice(bucket.title, categoryView.urlPath.orEmpty(), categoryView.count, FilterChoice.Style.DEFAULT)
                }
                val selected = searchCriteria.filters.filterIsInstance<Filter2.MultipleChoiceFilter>()
                    .firstOrNull { filter -> filter.key == categoryAttribute }
                    ?.selected.orEmpty()
                Result.success(
                    filterFactory.createLabelChoiceFilter(
                        categoryAttribute,
                        facet.title,
                        true,
                        selected,
                        choices
                    )
                )
            }
        }
    }

    /**
     * Rebuilds the store filter on each emission of the store list; flatMapLatest drops the
     * previous inner flow, and each inner flow is a single value. The StoreSelection comes from
     * the store entities' type, and every non-null bucket becomes a choice, with no zero-count
     * check.
     */
    private fun buildStoreFilter(
        facet: ProductFacetsFragment,
        searchCriteria: SearchCriteria
    ): Flow<Result<StoreFilterViewData, Throwable>> {
        return storeService.getStores().flatMapLatest { storeEntities ->
            val selected = searchCriteria.filters.filterIsInstance<Filter2.SingleChoiceFilter>()
                .firstOrNull { filter -> filter.key == facet.attribute }

            flowOf(
                Result.success(
                    StoreFilterViewData(
                        filterFactory.createSingleChoiceFilter(
                            facet.attribute,
                            facet.title,
                            selected = selected?.selected,
                            choices = mapBucketsToFilterValues(facet.buckets.filterNotNull(), facet)
                        ),
                        storeEntities.type
                    )
                )
            )
        }
    }

    /**
     * Pairs the lowest value, from the ascending search (first lambda parameter), with the
     * highest, from the descending one. combine waits for both and then re-emits whenever either
     * changes. Example: cheapest 9.95 and dearest 1250.5 give (9, 1250), since each value is cut
     * to an Int.
     */
    private fun observeRange(searchCriteria: SearchCriteria, attribute: String): Flow<Pair<Int, Int>> {
        return combine(
            observeExtremeValue(searchCriteria, attribute, SortOrder.SortDirection.ASC),
            observeExtremeValue(searchCriteria, attribute, SortOrder.SortDirection.DESC)
        ) { maxMin,maxValue  ->

            maxMin to maxValue
        }
    }

    // the first product of a one-item page sorted on the attribute holds its lowest or highest value
    private fun observeExtremeValue(
        searchCriteria: SearchCriteria,
        attribute: String,
        direction: SortOrder.SortDirection
    ): Flow<Int> {
        // Loading results are skipped before mapping. A failed search or an empty page gives a
        // null product, and that maps to 0.
        return productSearchRepository.getProducts(
            searchCriteria.copy(
                pageSize = 1,
                sortOrder = listOf(SortOrder(attribute, direction)),
                // The attribute's own applied range is left out, so the bounds stay those of every
                // value it can be widened to.
                filters = searchCriteria.filters.filterNot { filter -> filter is Filter2.RangeFilter && filter.key == attribute }
                    .map { filter -> if (filter is Filter2.RangeAndMultipleChoiceFilter && filter.rangeKey == attribute) filter.copy(rangeSelected = null to null) else filter },
            )
        ).filterNot { result -> anyLoading(result) }.map { result ->
            val product = result.dataOrNull()?.productSearch?.items?.firstOrNull()?.productView?.productViewFragment
            // Both alcohol keys read the product's alcohol percentage attribute. Any other
            // attribute reads the final price, whatever the attribute is.
            when (attribute) {
                // Alcohol values are found in the attribute list by name and parsed from text. A
                // missing attribute or one that is not a number gives null, which the last map
                // turns into 0.
                ProductAttribute.TENEUR_ALCOOL.key,
                ProductAttribute.ALCOOL_PERCENTAGE.key -> product?.productAttributesFragment?.attributes
                    ?.firstOrNull { it?.name == ProductAttribute.ALCOOL_PERCENTAGE.key }?.value?.toString()?.toDoubleOrNull()
                else -> product?.price?.productViewPriceFragment?.final?.amount?.value
            }
        }.map { value ->
            value?.toInt() ?: 0
        }
    }

    /**
     * Availability facets get their own mapping, which drops and reorders buckets. Every other
     * facet keeps its bucket order and gets a style from its attribute.
     */
    private fun mapBucketsToFilterValues(
        buckets: List<ProductFacetsFragment.Bucket>,
        facet: ProductFacetsFragment
    ): List<FilterChoice> = if (facet.attribute == ProductAttribute.AVAILABILITY_FRONT.key) {
        mapAvailabilityBuckets(buckets)
    } else {
        mapScalarBuckets(buckets, facet)
    }

    /**
     * A bucket is kept only when its id resolves to an Availability that is among the filter
     * options. Kept buckets are sorted by that option's position in getFilterOptions, and sortedBy
     * is stable, so buckets with the same availability keep their order.
     */
    private fun mapAvailabilityBuckets(buckets: List<ProductFacetsFragment.Bucket>): List<FilterChoice> =
        buckets.mapNotNull { bucket ->
            val scalarBucket = bucket.onScalarBucket ?: return@mapNotNull null
            val availability = Availability.fromId(scalarBucket.id, i18N) ?: return@mapNotNull null
            if (availability !in Availability.getFilterOptions()) return@mapNotNull null
            availability to
                FilterChoice(
                    bucket.title,
                    scalarBucket.id,
                    scalarBucket.count,
                    FilterChoice.Style.DEFAULT,
                )
        }.sortedBy { (availability, _) -> Availability.getFilterOptions().indexOf(availability) }
            .map { it.second }

    /**
     * Non-scalar buckets are dropped. The label goes through formatBucketLabel and the style is
     * chosen by attribute, falling back to the default for any attribute not listed.
     */
    private fun mapScalarBuckets(
        buckets: List<ProductFacetsFragment.Bucket>,
        facet: ProductFacetsFragment
    ): List<FilterChoice> = buckets.mapNotNull { bucket ->
        val scalarBucket = bucket.onScalarBucket ?: return@mapNotNull null
        FilterChoice(
            formatBucketLabel(bucket, facet),
            scalarBucket.id,
            scalarBucket.count,
            when {
                facet.attribute == ProductAttribute.REVIEWS_RATING.key -> mapRatingBucket(
                    scalarBucket
                )

                facet.attribute == ProductAttribute.TYPE_SPIRITUEUX.key -> mapSpiritTypeBucket(
                    scalarBucket
                )

                facet.attribute == ProductAttribute.ORIGINE_QC.key -> mapOriginBucket(scalarBucket)

                facet.attribute == ProductAttribute.PASTILLE_GOUT.key -> mapPastilleBucket(
                    scalarBucket
                )

                else -> FilterChoice.Style.DEFAULT
            }
        )
    }

    /**
     * Only volume buckets are reformatted, from their title. Ids stay unchanged, so selection
     * matching by id is unaffected.
     */
    private fun formatBucketLabel(
        bucket: ProductFacetsFragment.Bucket,
        facet: ProductFacetsFragment
    ) = when (facet.attribute) {
        ProductAttribute.FORMAT_CONTENANT_ML.key -> productFormatFormatterUseCase.formatVolume(bucket.title)
        else -> bucket.title
    }

    /**
     * Ids are matched as the exact strings "1" to "5"; any other id, such as "4.5", gets the
     * default style.
     */
    private fun mapRatingBucket(scalarBucket: ProductFacetsFragment.OnScalarBucket) =
        when (scalarBucket.id) {
            "1" -> FilterChoice.Style.RATING_1
            "2" -> FilterChoice.Style.RATING_2
            "3" -> FilterChoice.Style.RATING_3
            "4" -> FilterChoice.Style.RATING_4
            "5" -> FilterChoice.Style.RATING_5
            else -> FilterChoice.Style.DEFAULT
        }

    /**
     * Bucket ids are compared with the texts translate returns, so a match needs the id to equal
     * that text exactly; no match gives the default style.
     */
    private fun mapSpiritTypeBucket(scalarBucket: ProductFacetsFragment.OnScalarBucket) =
        when (scalarBucket.id) {
            i18N.translate(SPIRIT_TYPE_BASE) -> FilterChoice.Style.SPIRIT_BASE
            i18N.translate(SPIRIT_TYPE_CREAM) -> FilterChoice.Style.SPIRIT_CREAM
            i18N.translate(SPIRIT_TYPE_FINE) -> FilterChoice.Style.SPIRIT_FINE
            i18N.translate(SPIRIT_TYPE_LIQUEUR) -> FilterChoice.Style.SPIRIT_LIQUEUR
            else -> FilterChoice.Style.DEFAULT
        }

    /**
     * Exact, case-sensitive string matches. The bottled and made styles each accept two spellings,
     * while the origin style accepts one.
     */
    private fun mapOriginBucket(scalarBucket: ProductFacetsFragment.OnScalarBucket) =
        when (scalarBucket.id) {
            "Origine Québec" -> FilterChoice.Style.QUEBEC_ORIGIN
            "Bottled in Québec", "Embouteillé au Québec" -> FilterChoice.Style.BOTTLED_IN_QUEBEC
            "Préparé au Québec", "Made in Québec" -> FilterChoice.Style.MADE_IN_QUEBEC
            else -> FilterChoice.Style.DEFAULT
        }

    private fun mapPastilleBucket(scalarBucket: ProductFacetsFragment.OnScalarBucket) =
        EvriRelHelper.findEvriRelType(scalarBucket.id, i18N)

    // applied filters that none of the new filters replaces, followed by the new filters
    internal fun excludeAppliedFilters(
        filters: List<Filter2>,
        searchCriteria: SearchCriteria
    ): List<Filter2> {
        // An applied filter is dropped when a new filter has its key, or when a new combined
        // filter uses its key as rangeKey or multipleChoiceKey. Example: an applied RangeFilter on
        // ALCOOL_PERCENTAGE gives way to a new combined alcohol filter. Kept applied filters stay
        // in their original order.
        return buildList {
            addAll(
                searchCriteria.filters.filter { appliedFilter ->
                    filters.none { filter ->
                        filter is Filter2.RangeAndMultipleChoiceFilter && (filter.rangeKey == appliedFilter.key || filter.multipleChoiceKey == appliedFilter.key)
                    }
                            && filters.none { filter -> filter.key == appliedFilter.key }
                }
            )
            addAll(filters)
        }
    }

    /**
     * A product search hides only the base keys. Any other search also hides availability,
     * categories, the category-path levels and price from listFilterKeys. Filters are matched by
     * key alone, whatever their type.
     */
    internal fun filterVisibleFilters(filters: List<Filter2>, searchCriteria: SearchCriteria) =
        if (searchCriteria.isProductSearch()) {
            filters.filter { it.key !in baseFilterKeys }
        } else {
            filters.filter { it.key !in listFilterKeys }
        }

    // a filter listed in parentChildKeyMap is kept only while the filter it maps to has a selection
    internal fun dropSupersededFilters(
        newFilters: List<Filter2>,
        searchCriteria: SearchCriteria
    ): List<Filter2> {
        // The check reads the applied filters, not the new ones, and only a choice filter can
        // count as the parent, through hasSelection. Example: a new REGION_ORIGINE filter is
        // dropped unless an applied PAYS_ORIGINE choice filter has a selection. A key not in the
        // map is always kept.
        return newFilters.filter { filter ->
            val parentKey = filter.key.let(parentChildKeyMap::get)
            !(parentKey != null && searchCriteria.filters.filterIsInstance<Filter2.ChoiceFilter>().none { filter -> filter.key == parentKey && filter.hasSelection })
        }
    }

    /**
     * Returns the store filter held by the view data, or null when it has none. It is marked
     * suspend, so it must be called from a coroutine, although its body only reads a property.
     */
    suspend fun facetsDataOf(storeFilterViewData: StoreFilterViewData): Filter2? {
        return storeFilterViewData.storeFilter
    }

    /**
     * Combines the given result flows into one FilterViewData result per emission, built with the
     * passed use case, criteria and facets. Nothing runs until collect is called, and each collect
     * starts a new combine over the flows.
     */
    class CombinedFiltersFlow(
        vararg val flows: Flow<Result<*, Throwable>>,
        private val filtersUseCase: FiltersUseCaseImpl,
        private val criteria: SearchCriteria,
        private val facetsQuery: FacetsQuery.FacetsProductSearch
    ) : Flow<Result<FilterViewData, Throwable>> {
        override suspend fun collect(collector: FlowCollector<Result<FilterViewData, Throwable>>) {
            combine(*flows) {
                // The view data is built in every state; a loading result carries it too
                val viewData: suspend () -> FilterViewData = {
                    filtersUseCase.buildFilterViewData(it, criteria, facetsQuery)
                }
                when {
                    // Loading is checked before errors, so a mix of loading and failed results
                    // emits loading, carrying view data from the successes so far. An error wins
                    // only when nothing is loading, and it carries the first error found.
                    anyLoading(*it) -> Result.loading(viewData())
                    anyError(*it) -> Result.error(firstError(*it))
                    else -> Result.success(viewData())
                }
            }
                .collect(collector)
        }
    }

    /**
     * Maps each category information response to its displayable child paths, one list per
     * upstream value.
     */
    class FilterNamesFlow(private val upstream: Flow<CategoryInformationResponse>) : Flow<List<String>> {
        override suspend fun collect(collector: FlowCollector<List<String>>) {
            upstream.map { categoryInfo ->
                categoryInfo.displayableChildrenPaths()
            }.collect(collector)
        }
    }

    /**
     * Forwards only the data of each result, dropping every result whose dataOrNull is null.
     */
    class NotNullFilterFlow(private val upstream: Flow<Result<CategoryInformationResponse, Throwable>>) : Flow<CategoryInformationResponse> {
        override suspend fun collect(collector: FlowCollector<CategoryInformationResponse>) {
            upstream.mapNotNull {
                it.dataOrNull()
            }.collect(collector)
        }
    }

    companion object {
        /**
         * Keys hidden from every filter list.
         */
        private val baseFilterKeys = listOf(
            ProductAttribute.CATALOG_TYPE.key,
            ProductAttribute.VISIBILITY.key,
            ProductAttribute.SKU.key,
        )

        /**
         * Keys hidden when the search is not a product search; the base keys are included.
         */
        private val listFilterKeys = baseFilterKeys + listOf(
            ProductAttribute.AVAILABILITY_FRONT.key,
            ProductAttribute.CATEGORIES.key,
            ProductAttribute.CATEGORY_PATH.key,
            ProductAttribute.CATEGORY_PATH_LEVEL_2.key,
            ProductAttribute.CATEGORY_PATH_LEVEL_3.key,
            ProductAttribute.CATEGORY_PATH_LEVEL_4.key,
            ProductAttribute.CATEGORY_PATH_LEVEL_5.key,
            ProductAttribute.PRICE.key,
        )

        /**
         * Maps a child key to its parent key; a built child filter is kept only while its parent
         * has a selection. The category levels chain, so level 5 needs a level-4 selection and
         * level 4 needs a level-3 one.
         */
        private val parentChildKeyMap = mapOf(
            ProductAttribute.REGION_ORIGINE.key to ProductAttribute.PAYS_ORIGINE.key,
            ProductAttribute.CATEGORY_PATH_LEVEL_5.key to ProductAttribute.CATEGORY_PATH_LEVEL_4.key,
            ProductAttribute.CATEGORY_PATH_LEVEL_4.key to ProductAttribute.CATEGORY_PATH_LEVEL_3.key,
        )

        /**
         * Scalar facets with these keys become single-choice filters instead of multiple-choice
         * ones.
         */
        private val ratingKeys = listOf(ProductAttribute.REVIEWS_RATING.key)

        /**
         * Exposes parentChildKeyMap as a Map to callers outside the class, returning the same
         * instance on each read.
         */
        val parentChildKeys: Map<String, String>
            get() = parentChildKeyMap
    }
}
