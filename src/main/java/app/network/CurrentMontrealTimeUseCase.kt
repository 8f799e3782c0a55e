package app.network

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate

/**
 * Get the current time
 *
 * If a date-time is overridden from the debug menu, it will return the overridden time
 *
 * Otherwise it will get the time from the time provider
 */
interface CurrentMontrealTimeUseCase {
    suspend fun getCurrentInstant(): Instant
    /**
     * Both methods honour the same debug-menu override, keeping instant and date consistent.
     */
    suspend fun getCurrentDate(): LocalDate
}
