/*
 * Product types, each tied to a string code.
 */
package search.viewdata

enum class ProductType(val value: String) {
    REGULAR_PRODUCT("1"),
    PRIVATE_IMPORT_PRODUCT("2"),
    RECIPE("3"),
    COCKTAIL("4"),
    CMS_PAGE("5");

    companion object {
        /**
         * Matches the code exactly, so null or unknown values yield null.
         */
        internal fun fromValue(value: String?): ProductType? = entries.find { it.value == value }
    }
}
