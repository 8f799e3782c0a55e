package app.cards

/**
 * A card's price: the shown price, the full price when it is reduced, and the price split into
 * price and fee for private imports.
 */
data class PriceContent(
    val hasReducedPrice: Boolean,
    val priceText: String,
    val fullPriceText: String?,
    val detailedPriceText: String?,
) {
    // The tile views read the price under these names.
    val isDiscounted: Boolean get() = hasReducedPrice
    val price: String get() = priceText
    val regularPrice: String? get() = fullPriceText
    val details: String? get() = detailedPriceText
}
