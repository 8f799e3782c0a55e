package app.time

import app.callback2.ErrorListener
import f80.a0_2
import f80.b0_2
import f80.k_2
import f80.n_2
import kotlinx.coroutines.delay

class NetworkTimeProvider(private val crashReportingService: ErrorListener) : TimeProvider {
    companion object {
        private val montrealZone = a0_2.a("America/Montreal")
    }

    override fun toMontrealDate(instant: k_2): n_2 {
        return b0_2.e(instant, montrealZone).c()
    }

    override suspend fun getNetworkTime(): k_2 {
        return requestNetworkTime()
    }

    override suspend fun getCurrentMontrealDate(): n_2 {
        return toMontrealDate(requestNetworkTime())
    }

    /**
     * Failures inside the try are reported and answered with system time, never rethrown.
     */
    private suspend fun requestNetworkTime(): k_2 {
        return try {
            // When the override is already set, the wait is skipped entirely.
            if (!TimeSyncOverride.skipNetworkSync) {
                awaitNetworkSync()
            }

            val ntpTime = f20.c_2.a(o70.a_2).a()

            k_2.a(ntpTime.k1())
        } catch (e: Exception) {
            println("NetworkTimeProvider: Failed to get network time, falling back to system time: ${e.message}")
            crashReportingService.onError(
                NetworkTimeException("Network time unavailable, using system time", e),
            )
            k_2.a(o70.a_2.b_2.a().k1())
        }
    }

    private suspend fun awaitNetworkSync() {
        // Polls every 50 ms until TimeSyncOverride is set, giving up after five seconds.
        val requestStartedAt = o70.a_2.b_2.a()
        while (!TimeSyncOverride.skipNetworkSync) {
            val elapsedSinceRequest = o70.a_2.b_2.a().h1(requestStartedAt)
            if (o70.b_2.r(elapsedSinceRequest) > 5_000) {
                println("NetworkTimeProvider: Sync timeout, proceeding with system time fallback")
                // Returning normally lets requestNetworkTime go on to its time query.
                return
            }
            // At 50 ms per poll, the five-second limit allows about 100 polls.
            delay(50)
        }
    }
}
