package app.network

import app.time.TimeProvider
import debugmenu.DebugMenuUseCase
import debugmenu.OverriddenDeviceDateTime
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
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

    override suspend fun getCurrentInstant(): Instant =
        getOverriddenInstant() ?: timeProvider.getNetworkTime()

    /**
     * An overridden instant is converted to a Montreal date, so the override moves the date too.
     */
    override suspend fun getCurrentDate(): LocalDate =
        getOverriddenInstant()?.let {
            timeProvider.toMontrealDate(it)
        } ?: timeProvider.getCurrentMontrealDate()

    private suspend fun getOverriddenInstant(): Instant? {
        // Takes only the current override via first(); later changes apply on the next call.
        return when (val dateTime = debugMenuUseCase.getOverriddenDateTime().first()) {
            is OverriddenDeviceDateTime.Value -> Instant.fromEpochMilliseconds(dateTime.epoch)
            OverriddenDeviceDateTime.NotSet -> null
        }
    }
}
