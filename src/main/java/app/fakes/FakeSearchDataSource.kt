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
import search.viewdata.RangeFilter
import search.viewdata.SearchCriteria
import search.viewdata.SingleChoiceFilter
import search.viewdata.SortOrder

/**
 * Every method ignores its arguments, so filters, phrase, sorting and criteria never change the
 * output.
 */
class FakeSearchDataSource : CatalogSearchUseCase {

    /**
     * Always a single ascending sort on "position".
     */
    override fun getSearchFacets(filters: List<Filter2>, phrase: String, catalogSorting: ItemCategory): List<SortOrder> =
        listOf(SortOrder("position", SortOrder.SortDirection.ASC))


    /**
     * Five sort choices in display order. The first, ascending "position", is the same order that
     * getSearchFacets returns. Name sorts use "sanitized_name" in both directions.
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
     * Always 5, whatever the criteria.
     */
    override fun getTotalCount(searchCriteria: SearchCriteria): Int =
        5

    /**
     * flowOf emits one success and completes, so later criteria changes bring nothing new.
     */
    override fun observeSuggestions(searchCriteria: SearchCriteria): Flow<Result<StoreFilterViewData, Throwable>> {
        // The key comes from ProductAttribute.STORE_AVAILABILITY_LIST, so it follows that
        // attribute. The selected choice repeats the first available entry field by field.
        val storeFilter = SingleChoiceFilter(
            key = ProductAttribute.STORE_AVAILABILITY_LIST.key,
            displayName = "Magasin",
            type = FilterType.ATTRIBUTE,
            selectedItem = FilterChoice(name = "Boutique Dépôt", key = "saq_depot", productCount = 1),
            availableItems = listOf(
                FilterChoice(name = "Boutique Dépôt", key = "saq_depot", productCount = 1),
                FilterChoice(name = "Boutique Sélection", key = "saq_selection", productCount = 2),
                FilterChoice(name = "Boutique Express", key = "saq_express", productCount = 3)
            )
        )

        // Always the FAVORITE banner.
        val storeBanner = StoreSelection.FAVORITE

        return flowOf(
            Result.success(
                StoreFilterViewData(
                    storeFilter = storeFilter,
                    currentStoreBanner = storeBanner
                )
            )
        )
    }

    /**
     * A single emission of 15, the same figure as resultCount in observeFilterViewData.
     */
    override fun observeResultCount(searchCriteria: SearchCriteria): Flow<Result<Int, Throwable>> =
        flowOf(Result.success(15))


    /**
     * The six filters cover both filter kinds, with and without a selection. "country" has
     * selectedItem null, and the last range has both bounds null. Choice counts are listed in
     * descending order, 5, 3, 2.
     */
    override fun observeFilterViewData(searchCriteria: SearchCriteria): Flow<Result<FilterViewData, Throwable>> {
        // resultCount 15 is the same figure observeResultCount emits.
        val filtersData = FilterViewData(
            resultCount = 15,
            filters = listOf(
                SingleChoiceFilter(
                    key = "categoryPath_level_5",
                    displayName = "Sous-catégorie",
                    type = FilterType.CATEGORY,
                    selectedItem = FilterChoice(
                        name = "Spiritueux",
                        key = "produits/spiritueux",
                        productCount = 5
                    ),
                    availableItems = listOf(
                        FilterChoice(
                            name = "Spiritueux",
                            key = "produits/spiritueux",
                            productCount = 5
                        )
                    )
                ),
                SingleChoiceFilter(
                    key = ProductAttribute.APPELLATION.key,
                    displayName = "Appellation",
                    type = FilterType.ATTRIBUTE,
                    selectedItem = FilterChoice(
                        name = "Champagne",
                        key = "champagne",
                        productCount = 5
                    ),
                    availableItems = listOf(
                        FilterChoice(
                            name = "Champagne",
                            key = "champagne",
                            productCount = 5
                        ),
                        FilterChoice(
                            name = "Bordeaux",
                            key = "bordeaux",
                            productCount = 3
                        ),
                        FilterChoice(
                            name = "Bourgogne",
                            key = "bourgogne",
                            productCount = 2
                        )
                    )
                ),
                SingleChoiceFilter(
                    key = "categories",
                    displayName = "Catégories",
                    type = FilterType.CATEGORY,
                    selectedItem = FilterChoice(
                        name = "Vin",
                        key = "vin",
                        productCount = 5
                    ),
                    availableItems = listOf(
                        FilterChoice(
                            name = "Vin",
                            key = "vin",
                            productCount = 5
                        ),
                        FilterChoice(
                            name = "Bière",
                            key = "biere",
                            productCount = 3
                        ),
                        FilterChoice(
                            name = "Spiritueux",
                            key = "spiritueux",
                            productCount = 2
                        )
                    )
                ),
                SingleChoiceFilter(
                    key = "country",
                    displayName = "Pays",
                    type = FilterType.ATTRIBUTE,
                    selectedItem = null,
                    availableItems = listOf(
                        FilterChoice(
                            name = "Canada",
                            key = "canada",
                            productCount = 5
                        ),
                        FilterChoice(
                            name = "France",
                            key = "france",
                            productCount = 3
                        ),
                        FilterChoice(
                            name = "États-Unis",
                            key = "usa",
                            productCount = 2
                        )
                    )
                ),
                RangeFilter(
                    key = "price",
                    displayName = "Prix",
                    type = FilterType.ATTRIBUTE,
                    selectedRange = Pair(10, 50),
                    availableRange = Pair(0, 100)
                ),
                RangeFilter(
                    key = "price",
                    displayName = "Taux de sucre non-set",
                    type = FilterType.ATTRIBUTE,
                    selectedRange = Pair(null, null),
                    availableRange = Pair(0, 100)
                )
            )
        )
        // One success emission, then the flow completes.
        return flowOf(Result.success(filtersData))
    }

}
