package app.store4

import app.network.CurrentMontrealTimeUseCase
import app.store2.CurrentStore
import app.store2.StoreDailySchedule
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

internal class StoreScheduleUseCaseImpl(
    private val currentMontrealTimeUseCase: CurrentMontrealTimeUseCase
) : StoreScheduleUseCase {

    override suspend fun isCurrentStoreAvailable(currentStore: CurrentStore): Boolean {
        // Only a flag of exactly 1 short-circuits; any other value falls through to the hours
        // check.
        return currentStore.temporarilyClosed == 1 || hasNoBusinessHours(currentStore)
    }

    override suspend fun getTodayOpeningHour(currentStore: CurrentStore): String? {
        val storeSchedule = getStoreBusinessHours(currentStore)
        return storeSchedule?.openHourFormatted

    }

    override suspend fun getTodayClosingHour(currentStore: CurrentStore): String? {
        val storeSchedule = getStoreBusinessHours(currentStore)
        return storeSchedule?.closeHourFormatted
    }

    /**
     * Checks if the current store is open based on its schedule.
     *
     * This method determines if the current store is open by comparing the current time
     * with the store's opening and closing hours.
     *
     * @param currentStore The current store.
     * @return `true` if the store is open, `false` otherwise.
     */
    override suspend fun isStoreOpen(currentStore: CurrentStore): Boolean {
        val now = getCurrentTimeInMontrealTimeZone()
        val storeBusinessHours = getStoreBusinessHours(currentStore)

        val open = storeBusinessHours?.openHour
        val close = storeBusinessHours?.closeHour

        // A missing or blank raw hour always means closed. The formatted fields are not consulted
        // here.
        if (open == null || open.isBlank() || close == null || close.isBlank()) {
            return false
        }

        val openHour = parseHourString(open)
        val closeHour = parseHourString(close)

        // Opening time is inclusive and closing time is exclusive, so with 09:00–17:00 the store
        // counts as closed at 17:00. A span past midnight such as 22:00–02:00 never counts as
        // open.
        if (now < openHour || now >= closeHour) {
            return false
        }

        return true
    }


    private suspend fun formatTodayAsYearMonthDay(): String {
        val montrealTimeZone =
            TimeZone.of("America/Montreal") // Set the timezone for Montreal (Eastern Time Zone)

        // Get the current date and time in Montreal time zone
        val date = currentMontrealTimeUseCase.getCurrentInstant().toLocalDateTime(montrealTimeZone).date

        // Zero padding keeps the key comparable with specialHours dates, e.g. month 3, day 7 gives
        // "-03-07".
        return "${
            date.year.toString().padStart(4, '0')
        }-${date.monthNumber.toString().padStart(2, '0')}-${
            date.dayOfMonth.toString().padStart(2, '0')
        }"
    }

    private suspend fun getCurrentDayOfWeek(): Int {
        val montrealTimeZone = TimeZone.of("America/Montreal")
        val date = currentMontrealTimeUseCase.getCurrentInstant().toLocalDateTime(montrealTimeZone).date
        return when (date.dayOfWeek) {
            DayOfWeek.SUNDAY -> 1
            DayOfWeek.MONDAY -> 2
            DayOfWeek.TUESDAY -> 3
            DayOfWeek.WEDNESDAY -> 4
            DayOfWeek.THURSDAY -> 5
            DayOfWeek.FRIDAY -> 6
            DayOfWeek.SATURDAY -> 7
        }
    }

    private suspend fun getCurrentTimeInMontrealTimeZone(): LocalTime {
        val montrealTimeZone =
            TimeZone.of("America/Montreal") // Set the timezone for Montreal (Eastern Time Zone)

        // Get the current date and time in Montreal time zone
        return currentMontrealTimeUseCase.getCurrentInstant().toLocalDateTime(montrealTimeZone).time
    }

    private suspend fun getStoreBusinessHours(currentStore: CurrentStore): StoreDailySchedule? {
        val today = formatTodayAsYearMonthDay()
        // Special hours win when one entry's date equals today's "yyyy-MM-dd" string exactly.
        // Otherwise the weekday entry from regular hours is used.
        return currentStore.storeSchedule?.specialHours?.find { day -> day.date == today }
            ?: getStoreRegularHours(currentStore)
    }

    private suspend fun getStoreRegularHours(currentStore: CurrentStore): StoreDailySchedule? {
        return currentStore.storeSchedule?.regularHours?.let { regularHours ->
            val dayOfWeek = getCurrentDayOfWeek() - 1 // Sunday is 0, Saturday is 6
            if (dayOfWeek >= regularHours.size || dayOfWeek < 0) {
                null
            } else {
                regularHours[dayOfWeek]
            }
        }
    }


    /**
     * Expects "HH:mm" at fixed positions, so "9:30" is too short and becomes midnight. Hours above
     * 23 or minutes above 59 make LocalTime throw.
     */
    private fun parseHourString(hourString: String): LocalTime {
        if (hourString.length < 5) {
            // Too short to hold "HH:mm", fall back to midnight
            return LocalTime(0, 0)
        }

        val hour = hourString.substring(0, 2).toIntOrNull() ?: 0
        // Anything non-numeric at positions 3–4 gives minute 0, so "08:xx" becomes 08:00.
        val minute = hourString.substring(3, 5).toIntOrNull() ?: 0
        return LocalTime(hour, minute)
    }

    /**
     * Checks if the provided store has no defined workday hours.
     * @param store The CurrentStore object representing the store.
     * @return true if the store has no defined workday hours, false otherwise.
     */
    private fun hasNoBusinessHours(store: CurrentStore): Boolean {
        // A null schedule, an empty list, or days without formatted open and close hours all
        // return true.
        store.storeSchedule?.regularHours?.let { workdayHours ->
            if (workdayHours.isEmpty()) {
                return true
            }
            workdayHours.forEach { day ->
                // Check if any day of the week has a non-null open or close hour
                if (day.openHourFormatted != null || day.closeHourFormatted != null) {
                    return false
                }
            }
        }
        // Return true if no storeSchedule is present or no day has hours
        return true
    }


    companion object {

    }
}
