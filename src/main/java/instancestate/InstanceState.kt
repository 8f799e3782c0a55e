package instancestate

import android.os.Bundle
import java.io.Serializable
import java.util.WeakHashMap
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Properties that survive the recreation of their owner: each one declared with [savedState] is
 * written by [saveState] into the owner's saved-instance Bundle and read back by [restoreState],
 * under the property's name.
 */
private val ownersState = WeakHashMap<Any, MutableMap<String, SavedStateProperty<*>>>()

class SavedStateProperty<T : Serializable> internal constructor() : ReadWriteProperty<Any, T?> {
    internal var value: T? = null

    override fun getValue(thisRef: Any, property: KProperty<*>): T? = value

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
        this.value = value
    }
}

fun <T : Serializable> savedState(owner: Any): PropertyDelegateProvider<Any, SavedStateProperty<T>> =
    PropertyDelegateProvider { _, property ->
        SavedStateProperty<T>().also { ownersState.getOrPut(owner) { mutableMapOf() }[property.name] = it }
    }

fun saveState(owner: Any, outState: Bundle) {
    ownersState[owner]?.forEach { (name, property) -> outState.putSerializable(stateKey(owner, name), property.value) }
}

/**
 * A null Bundle (a first start) leaves every property as it is.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun restoreState(owner: Any, savedInstanceState: Bundle?) {
    if (savedInstanceState == null) return
    ownersState[owner]?.forEach { (name, property) ->
        val key = stateKey(owner, name)
        if (savedInstanceState.containsKey(key)) {
            (property as SavedStateProperty<Serializable>).value = savedInstanceState.getSerializable(key)
        }
    }
}

private fun stateKey(owner: Any, name: String) = owner.javaClass.name + "." + name
