package app.store2

/**
 * Content types for analytics tracking
 */
enum class ContentType(val value: String) {
    /**
     * FAVORITE is never produced by ProductType.toContentType; callers pass it directly.
     */
    PRODUCT("product"),
    RECIPE("recipe"),
    COCKTAIL("cocktail"),
    FAVORITE("favorite")
}
