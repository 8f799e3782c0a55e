/*
 * Supplies the current instant from the network clock and converts instants to calendar dates in
 * the America/Montreal zone. Both suspend entry points go through requestNetworkTime. It first
 * waits for TimeSyncOverride to be switched on unless it already is, then reads milliseconds from
 * NetworkClocks. On any failure other than cancellation, it reports a NetworkTimeException to the
 * error listener and returns the device clock's instant instead.
 */
package app.time

import app.callback2.ErrorListener
import clock.SystemTimeSource
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import networktime.NetworkClocks

class NetworkTimeProvider(private val crashReportingService: ErrorListener) : TimeProvider {
    companion object {
        /**
         * A named region zone follows daylight-saving changes, so the date changes at local
         * midnight in both winter and summer.
         */
        private val montrealZone = TimeZone.of("America/Montreal")
    }

    override fun toMontrealDate(instant: Instant): LocalDate {
        return instant.toLocalDateTime(montrealZone).date
    }

    override suspend fun getNetworkTime(): Instant {
        return requestNetworkTime()
    }

    override suspend fun getCurrentMontrealDate(): LocalDate {
        return toMontrealDate(requestNetworkTime())
    }

    /**
     * Failures inside the try, other than cancellation, are reported and answered with system time, never rethrown.
     */
    private suspend fun requestNetworkTime(): Instant {
        return try {
            if (!TimeSyncOverride.skipNetworkSync) {
                awaitNetworkSync()
            }

            val ntpTime = NetworkClocks.currentOrCreate(SystemTimeSource).getTimeMs()

            Instant.fromEpochMilliseconds(ntpTime)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            println("NetworkTimeProvider: Failed to get network time, falling back to system time: ${e.message}")
            crashReportingService.onError(
                NetworkTimeException("Network time unavailable, using system time", e),
            )
            Clock.System.now()
        }
    }

    private suspend fun awaitNetworkSync() {
        // Polls every 50 ms until TimeSyncOverride is set, giving up after five seconds.
        val requestStartedAt = Clock.System.now()
        while (!TimeSyncOverride.skipNetworkSync) {
            val elapsedSinceRequest = Clock.System.now() - requestStartedAt
            // After the timeout, control returns and requestNetworkTime still reads the network
            // clock; system time is used only if that read throws.
            if (elapsedSinceRequest.inWholeMilliseconds > 5_000) {
                println("NetworkTimeProvider: Sync timeout, proceeding with system time fallback")
                return
            }
            // Each 50 ms pause suspends instead of blocking, and cancellation can interrupt the
            // wait here.
            delay(50)
        }
    }
}
