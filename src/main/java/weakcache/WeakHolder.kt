/*
 * Keeps a value only weakly; getReferent returns null once it's collected.
 */
package weakcache

import java.lang.ref.WeakReference

class WeakHolder<T : Any>(value: T) {

    private val ref: WeakReference<T> = WeakReference(value)

    fun getReferent(): T? {
        return ref.get()
    }
}
