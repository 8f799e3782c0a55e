package app.network

import app.time.TimeProvider
import debugmenu.DebugMenuUseCase
import debugmenu.OverriddenDeviceDateTime
import f80.k_2
import f80.n_2
import kotlinx.coroutines.flow.first

/**
 * Get the current time
 *
 * If a date-time is overridden from the debug menu, it will return the overridden time
 *
 * Otherwise it will get the time from the time provider
 */
class CurrentMontrealTimeUseCaseImpl(
    private val timeProvider: TimeProvider,
    private val debugMenuUseCase: DebugMenuUseCase
) : CurrentMontrealTimeUseCase {

    override suspend fun getCurrentInstant(): k_2 =
        getOverriddenInstant() ?: timeProvider.getNetworkTime()

    /**
     * An overridden instant is converted to a Montreal date, so the override moves the date too.
     */
    override suspend fun getCurrentDate(): n_2 =
        getOverriddenInstant()?.let {
            timeProvider.toMontrealDate(it)
        } ?: timeProvider.getCurrentMontrealDate()

    private suspend fun getOverriddenInstant(): k_2? {
        // Takes only the current override via first(); later changes apply on the next call.
        return when (val dateTime = debugMenuUseCase.getOverriddenDateTime().first()) {
            is OverriddenDeviceDateTime.Value -> k_2.a(dateTime.epoch)
            OverriddenDeviceDateTime.NotSet -> null
        }
    }
}
