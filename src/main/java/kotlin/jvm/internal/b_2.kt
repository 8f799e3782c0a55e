/*
 * Iterates an array front to back; a read past the end restores the index and throws
 * NoSuchElementException.
 */
package kotlin.jvm.internal

internal class b_2<T>(private val array: Array<T>) : Iterator<T> {
    private var b = 0
    override fun hasNext() = b < array.size
    override fun next(): T {
        try {
            return array[b++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            b--
            throw NoSuchElementException(e.message)
        }
    }
}
