/*
 * Lists the three kinds of search section: products, recipes and cocktails.
 */
package app.categories

enum class SearchSectionType {
    PRODUCTS,
    RECIPES,
    COCKTAILS,
}
