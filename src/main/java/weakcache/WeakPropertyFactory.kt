/*
 * Returns a fresh, empty WeakProperty on each create call.
 */
package weakcache

object WeakPropertyFactory {

    @JvmStatic
    fun <T : Any> create(): WeakProperty<T> {
        return WeakProperty()
    }
}
