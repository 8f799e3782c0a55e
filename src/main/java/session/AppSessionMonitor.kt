package session

import android.content.Context
import android.os.SystemClock

/**
 * Follows the app's session across foreground and background: a resume after more than
 * [timeoutMs] in the background starts a new session.
 */
class AppSessionMonitor(context: Context, private val timeoutMs: Long = DEFAULT_TIMEOUT_MS) {
    var sessionCount = 0
        private set
    var isActive = false
        private set
    private var pausedAt: Long? = null

    fun resume() {
        val now = SystemClock.elapsedRealtime()
        val paused = pausedAt
        if (sessionCount == 0 || paused != null && now - paused > timeoutMs) sessionCount++
        pausedAt = null
        isActive = true
    }

    fun pause() {
        pausedAt = SystemClock.elapsedRealtime()
        isActive = false
    }

    companion object {
        const val DEFAULT_TIMEOUT_MS = 30L * 60L * 1000L
    }
}
