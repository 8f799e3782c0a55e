package weakcache

import app.state2.AtomicValue
import app.state2.value
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that keeps its value only through a weak reference,
 * so reading it yields null once the value has been collected.
 */
class WeakProperty<T : Any> : ReadWriteProperty<Any?, T?> {

    private val holder: AtomicValue<WeakHolder<T>?> = AtomicValue<WeakHolder<T>?>(null)

    /**
     * Returns null both when nothing was set and when the value has been collected; callers cannot
     * tell the two apart.
     */
    private fun currentValue(): T? = holder.value?.getReferent()

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return currentValue()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        // A null clears the holder rather than being wrapped; each non-null value gets a new
        // WeakHolder, so this delegate never keeps the value alive on its own.
        val oldH = holder.value
        if (value == null) {
            holder.set(oldH, null)
        } else {
            holder.set(oldH, WeakHolder(value))
        }
    }
}
