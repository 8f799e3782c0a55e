/*
 * Tests the time chain at three levels: turning an instant into a Montreal calendar date, the use
 * case that prefers a debug-menu override to network time, and the NTP clock's fallback to its
 * device time source. Errors collects reported errors so the tests can check that nothing failed.
 * DebugMenu serves a fixed override and ignores every setter.
 */
package app.network

import app.callback2.ErrorListener
import app.time.NetworkTimeProvider
import app.time.TimeSyncOverride
import app.time2.NtpClock
import debugmenu.DebugMenuUseCase
import debugmenu.OverriddenDeviceDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kronos.SntpService
import kronos.TimeSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The date the app takes as "today" (offers, schedules): Montreal's, from network time or the debug override. */
class CurrentMontrealTimeTest {

    private class Errors : ErrorListener {
        val errors = mutableListOf<Throwable>()
        override fun onMessage(message: String) {}
        /**
         * Only errors are kept; messages are dropped.
         */
        override fun onError(error: Throwable) { errors += error }
    }

    private class DebugMenu(private val dateTime: OverriddenDeviceDateTime) : DebugMenuUseCase {
        override fun getOverriddenDateTime(): Flow<OverriddenDeviceDateTime> = flowOf(dateTime)
        override fun isForceRefreshPromotionsEnabled() = flowOf(false)
        override fun setVersion(version: String) {}
        override fun setDateTime(dateTime: OverriddenDeviceDateTime) {}
        override fun setForceRefreshEnabled(enabled: Boolean) {}
        override fun observeVersion() = flowOf("")
    }

    @Test
    fun dateIsTakenInMontrealNotUtc() {
        val provider = NetworkTimeProvider(Errors())
        // 03:00 UTC on New Year's Day is still the evening before in Montreal (UTC-5).
        assertEquals(LocalDate(2023, 12, 31), provider.toMontrealDate(Instant.parse("2024-01-01T03:00:00Z")))
        // In summer Montreal is UTC-4, so 04:00 UTC is exactly local midnight and the date has
        // already rolled over; this pins the daylight offset at its boundary.
        assertEquals(LocalDate(2024, 7, 1), provider.toMontrealDate(Instant.parse("2024-07-01T04:00:00Z")))
    }

    @Test
    fun debugOverrideWinsOverNetworkTime() = runBlocking {
        TimeSyncOverride.disableNetworkSync()
        val errors = Errors()
        // The same instant as in the first test, so the overridden date is again the Montreal
        // evening before.
        val epoch = Instant.parse("2024-01-01T03:00:00Z").toEpochMilliseconds()
        val overridden = CurrentMontrealTimeUseCaseImpl(NetworkTimeProvider(errors), DebugMenu(OverriddenDeviceDateTime.Value(epoch)))
        // The override's epoch millis come back unchanged as the current instant.
        assertEquals(Instant.fromEpochMilliseconds(epoch), overridden.getCurrentInstant())
        assertEquals(LocalDate(2023, 12, 31), overridden.getCurrentDate())

        // Sampled before the use case is built, so the lower bound holds however much time passes;
        // the exact device time cannot be asserted.
        val before = System.currentTimeMillis()
        val fromNetwork = CurrentMontrealTimeUseCaseImpl(NetworkTimeProvider(errors), DebugMenu(OverriddenDeviceDateTime.NotSet))
        // No NTP answer on this machine yet: the network clock gives the device time.
        assertTrue(fromNetwork.getCurrentInstant().toEpochMilliseconds() >= before)
        // Falling back to device time reports no error.
        assertTrue(errors.errors.isEmpty())
    }

    @Test
    fun ntpClockFallsBackToDeviceClockBeforeAnySync() {
        val device = object : TimeSource {
            override fun getTimeMs() = 1_700_000_000_000L
            override fun getElapsedTimeMs() = 42L
        }
        // The SNTP service has no servers and shares the fake source, so syncNow has nothing to
        // query. getTime then gives the source's fixed time and a null time since the last sync.
        val clock = NtpClock(SntpService(emptyList(), device), device)
        clock.syncNow()
        assertEquals(1_700_000_000_000L, clock.getTime().posixTimeMs)
        assertNull(clock.getTime().timeSinceLastNtpSyncMs)
        // Elapsed time passes straight through from the source.
        assertEquals(42L, clock.getElapsedTimeMs())
    }
}
