/*
 * Property delegate that stores each assigned value wrapped in a WeakHolder inside an AtomicValue
 * and calls onValueSet with every assigned value, including null. Reading returns the holder's
 * referent, or null when null was last assigned.
 */
package app.delegates

import app.state2.AtomicValue
import app.state2.value
import weakcache.WeakHolder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class OnSetProperty<T : Any>(private val onValueSet: (T?) -> Unit) : ReadWriteProperty<Any?, T?> {

    private val valueHolder = AtomicValue<WeakHolder<T>?>(null)

    private fun currentValue() = valueHolder.value?.getReferent()

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = currentValue()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        valueHolder.set(valueHolder.value, value?.let(::WeakHolder))
        onValueSet(value)
    }
}
