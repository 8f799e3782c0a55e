package app.cards

/**
 * One tag text on a cocktail card.
 */
data class ProductTag(
    val label: String,
)
