package app.time

import f80.k_2
import f80.n_2

/**
 * Network-time methods suspend and need a coroutine; toMontrealDate does not suspend.
 */
interface TimeProvider {
    /**
     * Converts [instant] to the calendar date in the Montreal timezone.
     */
    fun toMontrealDate(instant: k_2): n_2

    /**
     * Gets the current network time.
     *
     * @return the current network time.
     */
    suspend fun getNetworkTime(): k_2

    /**
     * Gets the current date in Montreal timezone based on the network time.
     *
     * @return the current date in Montreal timezone.
     */
    suspend fun getCurrentMontrealDate(): n_2
}
