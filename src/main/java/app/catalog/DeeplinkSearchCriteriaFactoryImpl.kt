/*
 * Translates deep-link query parameters into a SearchCriteria by feeding a SearchRequestBuilder,
 * which starts from an empty filter and receives one filter or setting per recognised key. A
 * category id is resolved through the category data source, so building can suspend until that
 * source emits a non-loading result. Sort order, phrase and range values are parsed with the
 * separators of FlexibleDataPackageParser. Catalog and catalog-type filters are appended at the
 * end when the parameters did not supply them.
 */
package app.catalog

import app.categories.SearchCategoryDataSource
import app.parser.FlexibleDataPackageParser
import result.Result
import app.search.filters.CatalogSearchUseCase
import app.search3.SearchRequestBuilder
import result.dataOrNull
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import search.viewdata.Catalog
import search.viewdata.FilterChoice
import search.viewdata.ProductAttribute
import search.viewdata.ProductType
import search.viewdata.SearchCriteria
import search.viewdata.SortOrder

internal class DeeplinkSearchCriteriaFactoryImpl(
    private val filterFactory: FilterFactory,
    private val filtersUseCase: CatalogSearchUseCase,
    private val categoriesUseCase: SearchCategoryDataSource,
) : DeeplinkSearchCriteriaFactory {

    // Waits for the first result that is not loading and returns its data, if any.
    private suspend fun getCategoryViewDataFromCategoryId(categoryId: String) =
        categoriesUseCase.getCategoryById(categoryId)
            .filter { it !is Result.Loading }
            .map { it.dataOrNull }
            .first()

    /**
     * Reuses the parameter path with a single category_id entry, so the result holds the resolved
     * category filter plus the default catalog and catalog-type filters.
     */
    override suspend fun createCategoryCriteria(catalog: Catalog, categoryId: String): SearchCriteria {
        return createFromParameters(
            catalog,
            parameters = mapOf("category_id" to listOf(categoryId))
        )
    }

    override suspend fun createFromParameters(catalog: Catalog, parameters: Map<String, List<String>>): SearchCriteria {
        // The search use case's facet lookup is passed in as a function reference, and the empty
        // filter is set before any parameter is read.
        val builder = SearchRequestBuilder(catalog.catalogSorting, filtersUseCase::getSearchFacets)
            .setFilters(listOf(filterFactory.createEmptyFilter()))

        // Tracking parameters are ignored.
        parameters.filterKeys { !it.startsWith("utm", ignoreCase = true) }
            .forEach { (key, valuesList) ->
                val values = valuesList.flatMap { FlexibleDataPackageParser.VALUE_SEPARATOR.split(it, 0) }
                // Each raw value is first split on VALUE_SEPARATOR, so one entry holding two items
                // joined by that separator counts as two values. The branch is then picked by key.
                when (key) {
                    // Only the first value becomes the phrase, and a key with no values sets an
                    // empty phrase.
                    ProductAttribute.PHRASE.key, "search_term" -> builder.setPhrase(values.firstOrNull().orEmpty())

                    "skus" -> builder.addFilter(filterFactory.createMultiChoiceFilter(ProductAttribute.SKU.key, values))

                    "sortOrder", "product_list_order" -> {
                        // We could have more than one sort order in the list. Fix if needed.
                        val value = values.firstOrNull().orEmpty()
                        // Expects the field and direction joined by FIELD_SEPARATOR. Without the
                        // separator, the sort order is left as is. An unknown direction name
                        // also leaves it as is.
                        val index = value.indexOf(FlexibleDataPackageParser.FIELD_SEPARATOR)
                        val sortDirection = if (index != -1) {
                            // Matching uses the upper-cased text after the separator, so a suffix
                            // of desc matches a constant named DESC if the enum has one. The
                            // attribute is everything before the separator.
                            SortOrder.SortDirection.values().firstOrNull { it.name == value.substring(index + 1).uppercase() }
                        } else null
                        if (sortDirection != null) {
                            builder.setSortOrder(
                                listOf(
                                    SortOrder(
                                        attribute = value.substring(0, index),
                                        direction = sortDirection
                                    )
                                )
                            )
                        }
                    }

                    "category_id" -> {
                        val categoryId = values.firstOrNull().orEmpty()
                        // Suspends until the category source emits a non-loading result. If that
                        // result carries no data, no category filter is added, and a missing url
                        // path becomes an empty string.
                        getCategoryViewDataFromCategoryId(categoryId)?.let { category ->
                            builder.addFilter(
                                filterFactory.createCategoryPathFilter(
                                    1,
                                    false,
                                    FilterChoice(category.name, category.urlPath.orEmpty())
                                )
                            )
                        }
                    }

                    ProductAttribute.PRICE.key, ProductAttribute.SUGAR_LEVEL.key, ProductAttribute.ALCOOL_PERCENTAGE.key -> {
                        val version = values.firstOrNull().orEmpty()
                        // The first value is split on RANGE_SEPARATOR and each piece is parsed as
                        // an Int, with non-numbers becoming null. For example, 10 and 50 joined by
                        // the separator give the pair (10, 50), while a lone 10 gives (10, null).
                        val values = FlexibleDataPackageParser.RANGE_SEPARATOR.split(version, 0)
                            .map { it.toIntOrNull() }

                        val range = Pair(values.first(), values.getOrNull(1))
                        // The same pair is passed as both the selected span and the full range.
                        builder.addFilter(filterFactory.createRangeFilter(key = key, label = null, selected = range, range = range))
                    }

                    ProductAttribute.CATALOG_TYPE.key -> {
                        // A missing or unrecognised type falls back to the catalog's own type.
                        val type = ProductType.fromValue(values.firstOrNull().orEmpty()) ?: catalog.catalogType
                        builder.addFilter(filterFactory.createCatalogTypeFilter(type))
                    }

                    else -> if (values.size > 1) {
                        // Any other key becomes a multi-choice filter when it has several values.
                        // Otherwise it becomes a single-choice filter with the first value, or an
                        // empty string, and no choices.
                        builder.addFilter(filterFactory.createMultiChoiceFilter(key, values))
                    } else {
                        builder.addFilter(
                            filterFactory.createSingleChoiceFilter(
                                key = key,
                                label = null,
                                selected = values.firstOrNull().orEmpty(),
                                choices = emptyList()
                            )
                        )
                    }
                }
            }

        // The check is on the presence of the key in the original parameters, so a key with an
        // empty list still suppresses the default catalog filter.
        if (!parameters.containsKey(ProductAttribute.AVAILABILITY_FRONT.key)) {
            builder.addFilter(filterFactory.createCatalogFilter())
        }

        if (!parameters.containsKey(ProductAttribute.CATALOG_TYPE.key)) {
            // When the key is present, the catalog-type branch above has already added this
            // filter, possibly with the fallback type.
            builder.addFilter(filterFactory.createCatalogTypeFilter(catalog.catalogType))
        }

        return builder.build()
    }
}
