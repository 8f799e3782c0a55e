/*
 * Checks the rules that SearchCriteria derives from its filters and sort order, using filters
 * built by FacetFilterFactory with a translator that returns keys unchanged. The catalog type
 * comes from a catalog-type filter and falls back to regular products. The category path comes
 * from the deepest category level, and ensureCatalogType adds a category-path filter only when
 * none exists. A rating sort is replaced by an ascending sanitized-name sort, and a category-path
 * filter puts its selected choice into its choices.
 */
package search.viewdata

import app.catalog.FacetFilterFactory
import i18n.I18n
import localization.Translatable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import search.viewdata.SortOrder.SortDirection

class SearchCriteriaRulesTest {
    private val i18n = object : I18n {
        override fun translate(key: Translatable) = key.translationKey
        override fun translate(key: Translatable, vararg arguments: Pair<String, String>) = key.translationKey
        override fun translate(key: Translatable, count: Int) = key.translationKey
    }
    /**
     * The factory receives the key-returning translator, so any label it derives from a
     * translation is the bare key.
     */
    private val factory = FacetFilterFactory(i18n)

    /**
     * Wraps the given filters and sort order in criteria; both default to empty.
     */
    private fun criteria(vararg filters: Filter, sort: List<SortOrder> = emptyList()) =
        SearchCriteria(filters = filters.toList(), sortOrder = sort)

    @Test
    fun catalogTypeComesFromTheCatalogTypeFilterAndDefaultsToRegularProducts() {
        // With no filters the type is REGULAR_PRODUCT, and that alone does not make a product
        // search.
        assertEquals(ProductType.REGULAR_PRODUCT, criteria().getCatalogType())
        assertFalse(criteria().isProductSearch())

        val recipes = criteria(factory.createCatalogTypeFilter(ProductType.RECIPE))
        assertEquals(ProductType.RECIPE, recipes.getCatalogType())
        assertFalse(recipes.isProductSearch())

        // The private-import catalog type makes a product search, and isDradaDor holds for it.
        val privateImport = criteria(factory.createCatalogTypeFilter(Catalog.PRIVATE_IMPORT_PRODUCT.catalogType))
        assertTrue(privateImport.isProductSearch())
        assertTrue(privateImport.isDradaDor())
        // A SKU filter alone, with no catalog-type filter, is enough to make a product search.
        assertTrue(criteria(factory.createMultiChoiceFilter(ProductAttribute.SKU.key, listOf("123"))).isProductSearch())
    }

    @Test
    fun deepestCategoryLevelGivesThePathAndCatalogTypeIsOnlyAddedWithoutOne() {
        val level3 = factory.createCategoryPathFilter(3, true, FilterChoice("Vins", "produits/vin"))
        val level4 = factory.createCategoryPathFilter(4, true, FilterChoice("Rouge", "produits/vin/rouge"))
        // Level 4 is listed before level 3, yet it supplies the path and the label, so depth
        // decides rather than list order.
        val withPath = criteria(level4, level3)
        assertEquals(listOf("produits/vin/rouge"), withPath.getCategoryPath())
        assertEquals("Rouge", withPath.getCategoryLabel())
        // When a category path exists, the very same instance comes back with nothing added.
        assertSame(withPath, withPath.ensureCatalogType(factory))

        val ensured = criteria().ensureCatalogType(factory)
        // Without a path, exactly one filter is added, under the category-path key.
        assertEquals(listOf(ProductAttribute.CATEGORY_PATH.key), ensured.filters.map { it.key })
        assertEquals(listOf("category_path_products"), ensured.getCategoryPath())
    }

    @Test
    fun ratingOrDateSortFallsBackToNameAscending() {
        val byRating = criteria(sort = listOf(SortOrder(SortOption.RATING.key, SortDirection.DESC), SortOrder(SortOption.PRICE.key, SortDirection.ASC)))
        // A leading rating sort replaces the whole list with a single ascending sanitized-name
        // order, which drops the price order behind it as well.
        assertEquals(listOf(SortOrder(SortOption.SANITIZED_NAME.key, SortDirection.ASC)), byRating.withSanitizedNameSort().sortOrder)

        val byPrice = criteria(sort = listOf(SortOrder(SortOption.PRICE.key, SortDirection.DESC)))
        // A price sort is left unchanged.
        assertEquals(byPrice.sortOrder, byPrice.withSanitizedNameSort().sortOrder)
    }

    @Test
    fun categoryPathFilterKeepsSelectionAmongChoices() {
        val selected = FilterChoice("Rouge", "produits/vin/rouge")
        // The selected choice is not among the given choices and is appended after them.
        val filter = factory.createCategoryPathFilter(4, true, selected, listOf(FilterChoice("Blanc", "produits/vin/blanc"))) as Filter.SingleChoiceFilter
        assertEquals(ProductAttribute.CATEGORY_PATH.key + "_level_4", filter.key)
        assertEquals(FilterType.CATEGORY, filter.filterType)
        // Blanc keeps its place and Rouge follows, which puts the selection at index 1.
        assertEquals(listOf("produits/vin/blanc", "produits/vin/rouge"), filter.choices.map { it.value })
        assertEquals(1, filter.highestSelectedIndex)
    }
}
