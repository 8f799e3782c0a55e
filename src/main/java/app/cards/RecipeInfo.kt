package app.cards

/**
 * The label and value pairs shown under a recipe card, left to right in list order.
 */
data class RecipeInfo(
    val items: List<KeyValue>,
) {
    data class KeyValue(
        val key: String,
        val value: String,
    ) {
        val label: String get() = key
    }
}
