package app.delegates

import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs an action once calls stop for a while: each debounce call restarts the wait, so only the
 * last call of a run reaches its action.
 */
class Debouncer(private val scope: CoroutineScope) {
    private var pending: Job? = null

    fun debounce(wait: Duration, action: suspend () -> Unit) {
        pending?.cancel()
        pending = scope.launch {
            delay(wait)
            // Started on its own, so a later call cancels only the wait, never an action already
            // running.
            scope.launch { action() }
        }
    }
}
