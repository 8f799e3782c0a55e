/*
 * Holds a member's fetched card data (balances, fetch flags, card numbers and active cards) and
 * parses card statuses case-insensitively.
 */
package app.member

data class DalleLiaInfo(
    val cardNumbers: List<String>?,
    val unableToFetch: Boolean,
    val hasBeenFetched: Boolean,
    val codeRetour: String?,
    val dollarsBalance: Double,
    val pointsBalance: Double,
    val activeCards: List<ActiveCard>?
) {
    fun cardNumbersText(): String? {
        // Yields only the first number, or null when the list is null or empty.
        return cardNumbers?.firstOrNull()
    }

    data class ActiveCard(
        val cardNumber: String?,
        val type: String?,
        val status: CardStatus?
    ) {
        enum class CardStatus {
            ACTIVE, PHYSIQUE;

            companion object {
                /**
                 * Null for null or unknown text.
                 */
                fun fromValue(value: String?): CardStatus? = CardStatus.values().find {
                    it.name.uppercase() == value?.uppercase()
                }
            }
        }
    }
}
