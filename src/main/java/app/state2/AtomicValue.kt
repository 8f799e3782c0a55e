/*
 * Wraps an AtomicReference with a strict set that throws instead of overwriting a value another
 * thread changed.
 */
package app.state2

import java.util.ConcurrentModificationException
import java.util.concurrent.atomic.AtomicReference

class AtomicValue<T>(value: T) {
    // Atomic reference holding the current value
    private val ref: AtomicReference<T> = AtomicReference(value)

    fun getValue(): T = ref.get()

    fun compareAndSet(expect: T, new: T) = ref.compareAndSet(expect, new)

    fun getAndSet(newValue: T): T = ref.getAndSet(newValue)

    /**
     * set succeeds only if the current value is still expect; otherwise it throws
     * ConcurrentModificationException.
     */
    fun set(expect: T, new: T) = setWithDebugInfo(expect, new, null)

    fun setWithDebugInfo(expect: T, new: T, debugInfo: (() -> String)?) {
        // AtomicReference compares by identity, so an expect that is equal but a distinct object
        // still fails.
        if (!compareAndSet(expect, new)) {
            val currentValue = getValue()
            // debugInfo is evaluated only on failure, so the success path builds no extra string.
            val debugInfoString = debugInfo?.let { "\n${it.invoke()}" }.orEmpty()

            throw ConcurrentModificationException(
                "($this) Unable to set $new to AtomicReference. Possible Race Condition. Expected value $expect was $currentValue. $debugInfoString"
            )
        }
    }
}
