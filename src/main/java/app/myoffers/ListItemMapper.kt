/*
 * Turns a list position into the mapper's result for that element.
 */
package app.myoffers

class ListItemMapper<T, R>(
    private val mapper: (T) -> R,
    private val items: List<T>
) : Function1<Int, R> {
    override fun invoke(index: Int): R {
        return mapper(items[index])
    }
}
