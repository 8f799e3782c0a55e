package app.network

import f80.k_2
import f80.n_2

/**
 * Get the current time
 *
 * If a date-time is overridden from the debug menu, it will return the overridden time
 *
 * Otherwise it will get the time from the time provider
 */
interface CurrentMontrealTimeUseCase {
    suspend fun getCurrentInstant(): k_2
    /**
     * Both methods honour the same debug-menu override, keeping instant and date consistent.
     */
    suspend fun getCurrentDate(): n_2
}
