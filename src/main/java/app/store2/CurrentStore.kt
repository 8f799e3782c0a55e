package app.store2

/**
 * Holds the details of the user's currently selected store.
 *
 * @property type The [StoreSelection] of the store.
 * @property id The unique identifier of the store.
 * @property name The name of the store.
 * @property address The street address of the store.
 * @property city The city where the store is located.
 * @property banner The store's banner.
 * @property temporarilyClosed An optional value indicating if the store is temporarily closed.
 * @property storeSchedule The opening hours of the store.
 * @property latitude The geographical latitude of the store.
 * @property longitude The geographical longitude of the store.
 * @property hasTopPicks A boolean indicating if the store has "Top Picks".
 */
data class CurrentStore(
    val type: StoreSelection,
    val id: String?,
    val name: String?,
    val address: String?,
    val city: String?,
    val banner: String?,
    val temporarilyClosed: Int?,
    val storeSchedule: StoreSchedule?,
    val latitude: Double?,
    val longitude: Double?,
    val hasTopPicks: Boolean
) {
    /**
     * Computed property for retrieving the formatted address
     */
    val formattedAddress: String?
        get() = if (address.isNullOrBlank() && city.isNullOrBlank()) {
            // Both parts null or blank gives null rather than an empty string.
            null
        } else {
            // Each non-blank part is trimmed and followed by ", ", and the last separator is
            // dropped. Example: address " 12 Main St ", city "Oslo" gives "12 Main St, Oslo"; a
            // blank city gives "12 Main St".
            buildString {
                if (!address.isNullOrBlank()) {
                    append(address.trim())
                    append(", ")
                }
                if (!city.isNullOrBlank()) {
                    append(city.trim())
                    append(", ")
                }
            }.removeSuffix(", ") // Remove the trailing comma and space
                .takeIf { it.isNotEmpty() } // If the result is an empty string, it becomes null
        }

    /**
     * UNAVAILABLE_STORE nulls every optional field, so its formattedAddress is null and
     * hasTopPicks is false.
     */
    companion object {
        /**
         * Represents the scenario when none of the stores are available
         */
        val UNAVAILABLE_STORE = CurrentStore(
            type = StoreSelection.UNAVAILABLE,
            id = null,
            name = null,
            address = null,
            city = null,
            banner = null,
            temporarilyClosed = null,
            storeSchedule = null,
            latitude = null,
            longitude = null,
            hasTopPicks = false
        )
    }
}
