package app.time

import kotlin.time.Duration
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

/**
 * A cold flow that emits [Unit] every [period] while the coroutine is active.
 * Uses [delay] so it suspends rather than blocking a thread.
 */
fun createPeriodicTicker(period: Duration): Flow<Unit> = flow {
    // Emits immediately on collection, then after each period. Because emit waits for the
    // collector, each gap is the period plus the collector's time, for example 1 s plus 200 ms.
    while (currentCoroutineContext().isActive) {
        emit(Unit)
        delay(period)
    }
}
