package sync

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock as lockedBy

/**
 * A blocking lock for short critical sections shared between threads (the cancel paths of
 * app.cancel); unlike the coroutine Mutex, withLock needs no coroutine and is reentrant.
 */
class Mutex {
    private val lock = ReentrantLock()

    fun <T> withLock(block: () -> T): T = lock.lockedBy(block)
}
