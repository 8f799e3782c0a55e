package app.state2

class QueueState<T> : ListStateHolder<T>() {

    /**
     * Throws NoSuchElementException when the queue is empty.
     */
    fun peek() =
        itemsValue.first()

    fun dequeue(): T {
        // Read inside the block, so a retried compare-and-set returns the item it removed.
        var removed = itemsValue.first()
        updateItems {
            removed = it.first()
            it.drop(1)
        }
        return removed
    }

    fun enqueue(item: T) =
        updateItems {
            it + item
        }
}
