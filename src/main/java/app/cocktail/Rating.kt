package app.cocktail

/**
 * A product's average rating and the text that counts its reviews; placeholders pass blanks for
 * the count while loading.
 */
data class Rating(
    val rating: Double,
    val blankReviewCount: String?,
)
