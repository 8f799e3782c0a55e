/*
 * Keeps an immutable list in an AtomicValue and updates it by compare-and-set. It reruns the block
 * whenever another thread changed the list first.
 */
package app.state2

abstract class ListStateHolder<T> {

    private val items: AtomicValue<List<T>> = AtomicValue(ArrayList())

    val itemsValue
        get() = items.value

    protected fun updateItems(block: (List<T>) -> List<T>): List<T> {
        val current = items.value
        val new = block.invoke(current)

        return if (items.compareAndSet(current, new)) {
            new
        } else {
            // The retry is recursive, so block may run several times for one update.
            updateItems(block)
        }
    }
}
