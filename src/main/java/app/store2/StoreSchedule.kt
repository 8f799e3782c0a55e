/*
 * Groups a store's regular and special daily hours as two separate lists.
 */
package app.store2

data class StoreSchedule(
    val regularHours: List<StoreDailySchedule>,
    val specialHours: List<StoreDailySchedule>,
)
