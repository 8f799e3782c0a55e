/*
 * Lists five item categories, with no extra data or behaviour.
 */
package search.viewdata

enum class ItemCategory {
    PRODUCT, RECIPE, COCKTAIL, FAVORITE, OTHER
}
