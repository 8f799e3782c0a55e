package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Test host only: runs the main looper in steps of 100 ms until [done] holds (at most 300 steps:
 * thirty seconds of looper time, with 50 ms of real time after each: a loaded machine answers
 * slowly), giving the app's worker threads and the server
 * stand-in time to answer between steps. A wait that never ends fails there, saying what it
 * waited for: [what], or else the caller's line as the test's source writes it.
 */
fun idleUntil(what: String? = null, done: () -> Boolean) {
    for (i in 0 until 300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return
        Thread.sleep(50)
    }
    throw AssertionError("idleUntil gave up after 300 rounds (30 s of looper time) waiting for ${what ?: callerLine()}")
}

/** The line that called [idleUntil]: its place, and its text from src/test/java when that is at hand. */
private fun callerLine(): String {
    val caller = Throwable().stackTrace.first { it.className != "testing.MainLooperKt" }
    val source = File("src/test/java/" + caller.className.substringBeforeLast('.', "").replace('.', '/'), caller.fileName.orEmpty())
    val text = runCatching { source.readLines()[caller.lineNumber - 1].trim() }.getOrNull()
    return "${caller.fileName}:${caller.lineNumber}" + (text?.let { " ($it)" } ?: "")
}
