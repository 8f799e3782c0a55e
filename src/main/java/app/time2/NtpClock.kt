/*
 * Reports NTP-synced time when the SNTP service has one; otherwise it wraps the fallback source's
 * wall time with a null second field. Elapsed time comes straight from the fallback source.
 */
package app.time2

import kronos.KronosClock
import kronos.KronosTime
import kronos.SntpService
import kronos.TimeSource

class NtpClock(
    private val ntpService: SntpService,
    private val fallbackClock: TimeSource,
) : KronosClock {

    override fun getTime(): KronosTime {
        val ntpTime = ntpService.currentTime()
        return if (ntpTime != null) {
            ntpTime
        } else {
            // Return fallback system clock
            KronosTime(fallbackClock.getTimeMs(), null)
        }
    }

    override fun syncNow() {
        ntpService.sync()
    }

    override fun getElapsedTimeMs(): Long = fallbackClock.getElapsedTimeMs()
}
