package networktime

import android.content.Context
import app.time2.NtpClock
import kronos.KronosClock
import kronos.SntpService
import kronos.TimeSource

/**
 * Builds the app's network clock and holds the one that was last synced. NTP hosts come from the
 * "environment.ntpHosts" setting (comma separated), so a run can point them at this machine.
 */
object NetworkClocks {
    const val HOSTS_SETTING = "environment.ntpHosts"

    @Volatile
    var current: KronosClock? = null
        private set

    fun create(fallback: TimeSource): KronosClock = NtpClock(SntpService(hosts(), fallback), fallback)

    /** Syncs [clock] on the calling thread and makes it the app's clock. */
    fun sync(clock: KronosClock, context: Context) {
        current = clock
        clock.syncNow()
    }

    /** The app's clock, built on first use when no sync has run yet. */
    fun currentOrCreate(fallback: TimeSource): KronosClock = current ?: create(fallback).also { current = it }

    private fun hosts(): List<String> =
        System.getProperty(HOSTS_SETTING, "localhost").split(',').map { it.trim() }.filter { it.isNotEmpty() }
}
