/*
 * Backs a delegated property with an AtomicValue. Reads return the current value. Writes use the
 * strict setter, which throws if another thread changed the value between its read and its set.
 */
package app.state2

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StateValueDelegate<T>(initialValue: T) : ReadWriteProperty<Any?, T> {
    private val state = AtomicValue<T>(initialValue)

    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): T =
        state.value

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: T
    ) {
        state.value = value
    }
}
