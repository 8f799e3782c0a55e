/*
 * Holds one day's store hours in raw and formatted forms, all nullable.
 */
package app.store2

data class StoreDailySchedule(
    val dayLabel: String?,
    val date: String?,
    val openHour: String?,
    val closeHour: String?,
    val openHourFormatted: String?,
    val closeHourFormatted: String?,
)
