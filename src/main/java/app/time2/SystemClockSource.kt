package app.time2

import android.os.SystemClock
import kronos.b_2

/**
 * b() jumps when the wall clock is changed; d() never goes backwards.
 */
class SystemClockSource : b_2 {
    // Wall-clock time in milliseconds
    override fun b(): Long = System.currentTimeMillis()

    // Monotonic milliseconds since boot
    override fun d(): Long = SystemClock.elapsedRealtime()
}
