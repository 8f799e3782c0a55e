/*
 * Enumerates two tab values, PRODUCT and FAVORITE, as a closed set.
 */
package ui.components

enum class ProductTab {
    PRODUCT,
    FAVORITE
}
