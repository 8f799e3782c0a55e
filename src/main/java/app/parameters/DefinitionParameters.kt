/*
 * Hands out stored values by type, either in order through a moving index or by first match
 * anywhere.
 */
package app.parameters

import kotlin.reflect.KClass

open class DefinitionParameters(_values: List<Any?> = arrayListOf(), private val useIndexedValues: Boolean? = null){
    val values: List<Any?> = _values
    private var index = 0

    open fun <T> get(clazz: KClass<*>): T? {
        if (values.isEmpty()) return null
        // Without a preference, the value at the current index is tried before any matching value
        return when (useIndexedValues) {
            null -> findIndexed(clazz) ?: findFirst(clazz)
            true -> findIndexed(clazz)
            false -> findFirst(clazz)
        }
    }

    private fun <T> findFirst(clazz: KClass<*>)
            = values.firstOrNull { clazz.isInstance(it) } as? T

    /**
     * Advances only on a match. For example, with [1, "a"], get(Int) returns 1 and moves index to
     * 1, then get(String) returns "a".
     */
    private fun <T> findIndexed(clazz: KClass<*>)
            = values[index].takeIf { clazz.isInstance(it) }?.also { incrementIndex() } as? T

    /**
     * Stops at lastIndex, so later gets keep checking the final value instead of going out of
     * range.
     */
    fun incrementIndex() {
        if (index < values.lastIndex) {
            index++
        }
    }

    override fun toString() = "DefinitionParameters${values.toList()}"
}
