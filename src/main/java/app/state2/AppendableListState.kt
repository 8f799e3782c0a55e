/*
 * List state whose add and remove helpers apply list plus and minus through atomic item updates.
 */
package app.state2

class AppendableListState<T> : ListStateHolder<T>() {

    fun add(value: T) = addAll(listOf(value))

    fun addAll(value: List<T>) = updateItems { it + value }

    fun remove(value: T) = removeAll(listOf(value))

    /**
     * Kotlin's minus drops every occurrence of each given value, so removing [1] from [1, 2, 1]
     * leaves [2].
     */
    fun removeAll(value: List<T>) = updateItems { it - value }
}
