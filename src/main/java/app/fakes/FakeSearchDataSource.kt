/*
 * Catalog search stub that returns fixed sort orders, counts, a store filter and a filter panel,
 * whatever filters, phrase, category or criteria are passed in. The synchronous methods return
 * plain values. The observe methods wrap a successful result in a flow that emits once.
 * getTotalCount answers 5, while observeResultCount and the filter panel both report 15. Nothing
 * is stored, so the methods can be called in any order.
 */
package app.fakes

import app.search.filters.CatalogSearchUseCase
import app.search.filters.FilterViewData
import app.search.filters.SortOption
import app.search.filters.StoreFilterViewData
import app.store2.StoreSelection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import result.Result
import search.viewdata.Filter as Filter2
import search.viewdata.FilterChoice
import search.viewdata.FilterType
import search.viewdata.ItemCategory
import search.viewdata.ProductAttribute
import search.viewdata.Filter.RangeFilter
import search.viewdata.SearchCriteria
import search.viewdata.Filter.SingleChoiceFilter
import search.viewdata.SortOrder

/**
 * The class holds no fields; every method builds its answer on each call.
 */
class FakeSearchDataSource : CatalogSearchUseCase {

    /**
     * filters, phrase and catalogSorting are never read, so the answer is always one ascending
     * sort on "position".
     */
    override fun getSearchFacets(filters: List<Filter2>, phrase: String, catalogSorting: ItemCategory): List<SortOrder> =
        listOf(SortOrder("position", SortOrder.SortDirection.ASC))


    /**
     * Five sort options in a fixed order: position, name ascending and name descending on
     * "sanitized_name", then price ascending and price descending. Each option wraps exactly one
     * SortOrder.
     */
    override fun getSearchProducts(filters: List<Filter2>, phrase: String, catalogSorting: ItemCategory): List<SortOption> =
        listOf(
            SortOption(title = "Position", listOf(SortOrder("position", SortOrder.SortDirection.ASC))),
            SortOption(title = "Nom A à Z", listOf(SortOrder("sanitized_name", SortOrder.SortDirection.ASC))),
            SortOption(title = "Nom Z à A", listOf(SortOrder("sanitized_name", SortOrder.SortDirection.DESC))),
            SortOption(title = "Prix croissant", listOf(SortOrder("price", SortOrder.SortDirection.ASC))),
            SortOption(title = "Prix décroissant", listOf(SortOrder("price", SortOrder.SortDirection.DESC)))
        )

    /**
     * Returns 5 for any criteria, including empty ones, which differs from the 15 that
     * observeResultCount emits.
     */
    override fun getTotalCount(searchCriteria: SearchCriteria): Int =
        5

    override fun observeSuggestions(searchCriteria: SearchCriteria): Flow<Result<StoreFilterViewData, Throwable>> {
        // selected equals the first choice, so "saq_depot" starts out chosen. The choice counts
        // are 1, 2 and 3, and the filter key comes from ProductAttribute.STORE_AVAILABILITY_LIST.
        val storeFilter = SingleChoiceFilter(
            key = ProductAttribute.STORE_AVAILABILITY_LIST.key,
            label = "Magasin",
            filterType = FilterType.ATTRIBUTE,
            selected = FilterChoice(label = "Boutique Dépôt", value = "saq_depot", count = 1),
            choices = listOf(
                FilterChoice(label = "Boutique Dépôt", value = "saq_depot", count = 1),
                FilterChoice(label = "Boutique Sélection", value = "saq_selection", count = 2),
                FilterChoice(label = "Boutique Express", value = "saq_express", count = 3)
            )
        )

        // The store type is fixed to FAVORITE, whatever the criteria.
        val storeBanner = StoreSelection.FAVORITE

        // One successful emission, then completion; the Throwable side of Result is never produced
        // here.
        return flowOf(
            Result.success(
                StoreFilterViewData(
                    storeFilter = storeFilter,
                    storeType = storeBanner
                )
            )
        )
    }

    /**
     * A single emission of 15, the same figure as count in observeFilterViewData.
     */
    override fun observeResultCount(searchCriteria: SearchCriteria): Flow<Result<Int, Throwable>> =
        flowOf(Result.success(15))


    /**
     * Six filters, in this order: subcategory, appellation, categories, country, and two range
     * filters. In each single-choice filter that has a selection, the selected choice is also the
     * first listed choice, with count 5. Country has no selection. The first range selects 10 to
     * 50 within 0 to 100, and the second selects nothing, (null, null), within the same range.
     */
    override fun observeFilterViewData(searchCriteria: SearchCriteria): Flow<Result<FilterViewData, Throwable>> {
        // count 15 is the same figure observeResultCount emits.
        val filtersData = FilterViewData(
            count = 15,
            filters = listOf(
                SingleChoiceFilter(
                    key = "categoryPath_level_5",
                    label = "Sous-catégorie",
                    filterType = FilterType.CATEGORY,
                    selected = FilterChoice(
                        label = "Spiritueux",
                        value = "produits/spiritueux",
                        count = 5
                    ),
                    choices = listOf(
                        FilterChoice(
                            label = "Spiritueux",
                            value = "produits/spiritueux",
                            count = 5
                        )
                    )
                ),
                SingleChoiceFilter(
                    key = ProductAttribute.APPELLATION.key,
                    label = "Appellation",
                    filterType = FilterType.ATTRIBUTE,
                    selected = FilterChoice(
                        label = "Champagne",
                        value = "champagne",
                        count = 5
                    ),
                    choices = listOf(
                        FilterChoice(
                            label = "Champagne",
                            value = "champagne",
                            count = 5
                        ),
                        FilterChoice(
                            label = "Bordeaux",
                            value = "bordeaux",
                            count = 3
                        ),
                        FilterChoice(
                            label = "Bourgogne",
                            value = "bourgogne",
                            count = 2
                        )
                    )
                ),
                SingleChoiceFilter(
                    key = "categories",
                    label = "Catégories",
                    filterType = FilterType.CATEGORY,
                    selected = FilterChoice(
                        label = "Vin",
                        value = "vin",
                        count = 5
                    ),
                    choices = listOf(
                        FilterChoice(
                            label = "Vin",
                            value = "vin",
                            count = 5
                        ),
                        FilterChoice(
                            label = "Bière",
                            value = "biere",
                            count = 3
                        ),
                        FilterChoice(
                            label = "Spiritueux",
                            value = "spiritueux",
                            count = 2
                        )
                    )
                ),
                SingleChoiceFilter(
                    key = "country",
                    label = "Pays",
                    filterType = FilterType.ATTRIBUTE,
                    selected = null,
                    choices = listOf(
                        FilterChoice(
                            label = "Canada",
                            value = "canada",
                            count = 5
                        ),
                        FilterChoice(
                            label = "France",
                            value = "france",
                            count = 3
                        ),
                        FilterChoice(
                            label = "États-Unis",
                            value = "usa",
                            count = 2
                        )
                    )
                ),
                RangeFilter(
                    key = "price",
                    label = "Prix",
                    filterType = FilterType.ATTRIBUTE,
                    selected = Pair(10, 50),
                    range = Pair(0, 100)
                ),
                RangeFilter(
                    key = "price",
                    label = "Taux de sucre non-set",
                    filterType = FilterType.ATTRIBUTE,
                    selected = Pair(null, null),
                    range = Pair(0, 100)
                )
            )
        )
        // Both range filters use the key "price" and differ only in their labels, so a caller that
        // keys filters by key sees "price" twice.
        return flowOf(Result.success(filtersData))
    }

}
