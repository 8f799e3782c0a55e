package app.cards

/**
 * A card's origin line (identity, format and country); placeholders pass blanks of the same
 * length while loading.
 */
data class OriginContent(
    val detailsText: String,
) {
    val text: String get() = detailsText
}
