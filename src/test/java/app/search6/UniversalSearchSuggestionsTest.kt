/*
 * Checks that availableCatalogs offers only catalogs whose count is above zero, product before
 * cocktail, and that with every count at zero it offers just the initial catalog passed in.
 */
package app.search6

import org.junit.Assert.assertEquals
import org.junit.Test
import search.viewdata.Catalog

class UniversalSearchSuggestionsTest {

    @Test
    fun catalogsWithResultsAreOfferedInOrderAndTheInitialOneIsTheFallback() {
        val some = UniversalSearchSuggestionsViewData(listOf("merlot"), productCount = 3, recipeCount = 0, cocktailCount = 2)
        assertEquals(listOf(Catalog.PRODUCT, Catalog.COCKTAIL), some.availableCatalogs(Catalog.RECIPE))

        val none = UniversalSearchSuggestionsViewData(emptyList(), 0, 0, 0)
        assertEquals(listOf(Catalog.RECIPE), none.availableCatalogs(Catalog.RECIPE))
    }
}
