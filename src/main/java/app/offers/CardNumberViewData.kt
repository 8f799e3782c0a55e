/*
 * Pairs a card number's display-formatted text with its raw value.
 */
package app.offers

data class CardNumberViewData(
    val formattedCardNumber: String,
    val rawCardNumber: String,
)
