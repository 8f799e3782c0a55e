package app.search6

import search.viewdata.Catalog

/**
 * View data for universal search suggestions.
 */
data class UniversalSearchSuggestionsViewData(
    val suggestions: List<String>,
    val productCount: Int,
    val recipeCount: Int,
    val cocktailCount: Int
) {
    /**
     * Catalogs with results, always in product, recipe, cocktail order. Never empty:
     * initialCatalog is used when no count is above zero.
     */
    fun availableCatalogs(initialCatalog: Catalog): List<Catalog> {
        return buildList {
            if (productCount > 0) add(Catalog.PRODUCT)
            if (recipeCount > 0) add(Catalog.RECIPE)
            if (cocktailCount > 0) add(Catalog.COCKTAIL)
            if (isEmpty()) {
                // Fallback to initial catalog if no results
                add(initialCatalog)
            }
        }
    }
}
