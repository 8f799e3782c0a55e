/*
 * Loyalty event kinds; fromString matches names ignoring case and returns null for null or unknown
 * input.
 */
package app.inspire3

enum class LoyaltyEventType {
    CUSTOMER_REGISTRATION, SALES, REDEMPTION, POINTS_CORRECTION;

    companion object {
        fun fromString(string: String?) = entries.firstOrNull {
            it.toString().lowercase() == string?.lowercase()
        }
    }
}
