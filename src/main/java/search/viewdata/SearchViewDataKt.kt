/*
 * Extension functions that read and adjust a SearchCriteria's filters and sort order. Readers look
 * up single-choice filters by key and fall back to REGULAR_PRODUCT, an empty string, an empty list
 * or a generic translated title. Writers return the receiver or a copy and never mutate it, so
 * callers must keep the result.
 */
package search.viewdata

import app.catalog.FilterFactory
import app.translation.TranslationKey
import i18n.I18n
import search.viewdata.Filter.SingleChoiceFilter
import search.viewdata.SortOrder.SortDirection

/**
 * With no category path, appends a type filter for the found catalog type or REGULAR_PRODUCT; any
 * existing catalog-type filter stays in the list.
 */
fun SearchCriteria.ensureCatalogType(filterFactory: FilterFactory): SearchCriteria =
    if (getCategoryPath().isNotEmpty()) {
        this
    } else {
        val catalogType: ProductType = findCatalogType() ?: ProductType.REGULAR_PRODUCT
        this.copy(filters = this.filters + filterFactory.createTypeFilter(catalogType))
    }

/**
 * Uses the label and falls back to the value; no filter or no selection gives "".
 */
fun SearchCriteria.getCategoryLabel(): String =
    findCategoryFilter()
        ?.selected
        ?.run { label ?: value }
        ?: ""

fun SearchCriteria.getCategoryPathJoined(): String =
    getCategoryPath().joinToString("/")

/**
 * The first filter in list order with any category-path key wins, so the array order does not rank
 * levels; a non-single-choice match gives null.
 */
private fun SearchCriteria.findCategoryFilter(): SingleChoiceFilter? =
    filters
        .firstOrNull {
            it.key in arrayOf(
                ProductAttribute.CATEGORY_PATH_LEVEL_5.key,
                ProductAttribute.CATEGORY_PATH_LEVEL_4.key,
                ProductAttribute.CATEGORY_PATH_LEVEL_3.key,
                ProductAttribute.CATEGORY_PATH_LEVEL_2.key,
                ProductAttribute.CATEGORY_PATH.key
            )
        } as? SingleChoiceFilter

/**
 * Falls back to REGULAR_PRODUCT whenever fromValue yields null.
 */
fun SearchCriteria.getCatalogType(): ProductType =
    ProductType.fromValue(
        filters
            .filterIsInstance<SingleChoiceFilter>()
            .firstOrNull { it.key == ProductAttribute.CATALOG_TYPE.key }
            ?.selected
            ?.value
    ) ?: ProductType.REGULAR_PRODUCT

fun SearchCriteria.withSanitizedNameSort(): SearchCriteria {
    // One rating or date-added entry replaces the whole list, e.g. two entries become one
    // ascending SANITIZED_NAME sort.
    return if (sortOrder.any { SortOption.isRatingOrDateAdded(it.attribute) }) {
        copy(sortOrder = listOf(SortOrder(SortOption.SANITIZED_NAME.key, SortDirection.ASC)))
    } else {
        copy(sortOrder = sortOrder)
    }
}

/**
 * Null selector results sort first in ASC and last in DESC.
 */
fun <T, R : Comparable<R>> List<T>.sortBy(direction: SortDirection, selector: (T) -> R?): List<T> {
    return when (direction) {
        SortDirection.ASC  -> sortedBy(selector)
        SortDirection.DESC -> sortedByDescending(selector)
    }
}

fun SearchCriteria.getSearchTitle(i18N: I18n): String {
    return if (phrase.isNotEmpty()) {
        i18N.translate(TranslationKey.SEARCH_RESULTS_KEYWORD, "keyword" to phrase)
    } else {
        // Unlike getCategoryLabel, a null label skips the value and falls straight to the generic
        // title.
        filters
            .firstOrNull {
                it.key in setOf(
                    ProductAttribute.CATEGORY_PATH.key,
                    ProductAttribute.CATEGORY_PATH_LEVEL_2.key,
                    ProductAttribute.CATEGORY_PATH_LEVEL_3.key,
                    ProductAttribute.CATEGORY_PATH_LEVEL_4.key,
                    ProductAttribute.CATEGORY_PATH_LEVEL_5.key
                )
            }
            ?.let { it as? SingleChoiceFilter }
            ?.selected
            ?.label
            ?: i18N.translate(TranslationKey.SEARCH_RESULTS_GENERIC)
    }
}

fun SearchCriteria.withVisibilityFilter(filterFactory: FilterFactory): SearchCriteria =
    if (filters.any { it.key == ProductAttribute.VISIBILITY.key }) {
        this
    } else {
        this.copy(filters = this.filters + filterFactory.createEmptyFilter())
    }

/**
 * Returns null when absent, leaving the default to callers.
 */
fun SearchCriteria.findCatalogType() =
    filters
        .filterIsInstance<SingleChoiceFilter>()
        .firstOrNull { it.key == ProductAttribute.CATALOG_TYPE.key }
        ?.selected
        ?.value
        ?.let { ProductType.fromValue(it) }

// The deepest category filter wins; its level is the trailing digit of the key
fun SearchCriteria.getCategoryPath() =
     filters.filterIsInstance<SingleChoiceFilter>()
        .filter { it.filterType == FilterType.CATEGORY || it.key == ProductAttribute.CATEGORY_PATH.key }
        .maxByOrNull { it.key.last().digitToIntOrNull() ?: -1 }
        ?.selected
        ?.value
        ?.let { listOf(it) }
        ?: emptyList()

/**
 * Same ranking as getCategoryPath, but only CATEGORY-typed filters count; e.g. keys ending 2 and 4
 * pick level 4, and non-digit endings rank -1.
 */
fun SearchCriteria.getCategoryList() =
     filters.filterIsInstance<SingleChoiceFilter>()
        .filter { it.filterType == FilterType.CATEGORY }
        .maxByOrNull { it.key.last().digitToIntOrNull() ?: -1 }
        ?.selected
        ?.value
        ?.let { listOf(it) }
        ?: emptyList()

fun SearchCriteria.hasCatalogType(catalogType: ProductType): Boolean =
     filters.filterIsInstance<SingleChoiceFilter>()
        .any { it.key == ProductAttribute.CATALOG_TYPE.key && it.selected?.value == catalogType.value }

/**
 * Any SKU-keyed filter counts, whatever its type or selection.
 */
fun SearchCriteria.isProductSearch() =
     hasCatalogType(ProductType.REGULAR_PRODUCT)
        || hasCatalogType(ProductType.PRIVATE_IMPORT_PRODUCT)
        || filters.any { it.key == ProductAttribute.SKU.key }

/**
 * Check if the search is only for private import products ("alcools d'importation particulière")
 */
fun SearchCriteria.isDradaDor() =
    hasCatalogType(ProductType.PRIVATE_IMPORT_PRODUCT)
