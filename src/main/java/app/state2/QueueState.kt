package app.state2

class QueueState<T> : ListStateHolder<T>() {

    /**
     * Throws NoSuchElementException when the queue is empty.
     */
    fun peek() =
        itemsValue.first()

    fun dequeue() =
        updateItems {
            it.drop(1)
        }.first()

    fun enqueue(item: T) =
        updateItems {
            it + item
        }
}
