package app.state2

import java.util.ConcurrentModificationException
import r70.a_2
import r70.b_2

class AtomicValue<T>(value: T) {
    // Atomic reference holding the current value
    private val ref: b_2<T> = a_2.a(value)

    fun getValue(): T = ref.c()

    fun compareAndSet(expect: T, new: T) = ref.a(expect, new)

    fun getAndSet(newValue: T): T = ref.b(newValue)

    fun set(expect: T, new: T) = setWithDebugInfo(expect, new, null)

    /**
     * Throws ConcurrentModificationException when the current value is not expect. debugInfo is
     * only invoked on that failure path, to extend the message.
     */
    fun setWithDebugInfo(expect: T, new: T, debugInfo: (() -> String)?) {
        if (!compareAndSet(expect, new)) {
            val currentValue = getValue()
            val debugInfoString = debugInfo?.let { "\n${it.invoke()}" }.orEmpty()

            throw ConcurrentModificationException(
                "($this) Unable to set $new to AtomicReference. Possible Race Condition. Expected value $expect was $currentValue. $debugInfoString"
            )
        }
    }
}
