package app.time2

import android.os.SystemClock
import kronos.TimeSource

/**
 * getTimeMs() jumps when the wall clock is changed; getElapsedTimeMs() never goes backwards.
 */
class SystemClockSource : TimeSource {
    // Wall-clock time in milliseconds
    override fun getTimeMs(): Long = System.currentTimeMillis()

    // Monotonic milliseconds since boot
    override fun getElapsedTimeMs(): Long = SystemClock.elapsedRealtime()
}
