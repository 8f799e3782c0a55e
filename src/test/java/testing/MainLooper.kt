package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Test host only: runs the main looper in steps of 100 ms until [done] holds (at most thirty
 * seconds: a loaded machine answers slowly), giving the app's worker threads and the server
 * stand-in time to answer between steps.
 */
fun idleUntil(done: () -> Boolean) {
    for (i in 0 until 300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return
        Thread.sleep(50)
    }
}
