package app.time2

import kronos.b_2
import kronos.e_2
import kronos.f_2
import lk.i_2

class NtpClock(
    private val ntpService: i_2,
    private val fallbackClock: b_2,
) : e_2 {

    override fun a(): f_2 {
        val ntpTime = ntpService.a()
        // When ntpService has no time yet, wall-clock time is used with a null second field.
        return if (ntpTime != null) {
            ntpTime
        } else {
            // Return fallback system clock
            f_2(fallbackClock.b(), null)
        }
    }

    override fun c() {
        ntpService.c()
    }

    /**
     * Monotonic time always comes from the fallback clock, never from NTP.
     */
    override fun d(): Long = fallbackClock.d()
}
