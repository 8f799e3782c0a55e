package app.time

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate

/**
 * Network-time methods suspend and need a coroutine; toMontrealDate does not suspend.
 */
interface TimeProvider {
    /**
     * Converts [instant] to the calendar date in the Montreal timezone.
     */
    fun toMontrealDate(instant: Instant): LocalDate

    /**
     * Gets the current network time.
     *
     * @return the current network time.
     */
    suspend fun getNetworkTime(): Instant

    /**
     * Gets the current date in Montreal timezone based on the network time.
     *
     * @return the current date in Montreal timezone.
     */
    suspend fun getCurrentMontrealDate(): LocalDate
}
