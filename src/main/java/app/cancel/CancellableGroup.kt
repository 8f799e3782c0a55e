/*
 * Collects cancellables so they can be cancelled together. cancel() sets a flag and drains the
 * list under a lock. register() drains again if the flag is already set, so anything added after
 * cancellation is cancelled at once.
 */
package app.cancel

import app.state2.AppendableListState
import app.state2.AtomicValue
import app.state2.value
import sync.Mutex

class CancellableGroup : Cancellable {

    private val lock = Mutex()
    private val cancellables = AppendableListState<Cancellable>()
    private val cancelRequested = AtomicValue(false)

    fun <T : Cancellable> register(cancellable: T): T {
        cancellables.add(cancellable)
        if (cancelRequested.value) {
            cancelAll()
        }
        return cancellable
    }

    fun addCancelBlock(cancellableBlock: () -> Unit) {
        register(CancellableAction(cancellableBlock))
    }

    private class CancellableAction(private val action: () -> Unit) : Cancellable {
        override fun cancel() {
            action()
        }
    }

    override fun cancel() {
        if (cancelRequested.compareAndSet(cancelRequested.value, true)) {
            cancelAll()
        }
    }

    private fun cancelAll() {
        lock.withLock {
            // Items are removed before they are cancelled, so a later drain triggered by
            // register() does not see them again.
            val toCancel = cancellables.itemsValue
            cancellables.removeAll(toCancel)
            // cancel them
            toCancel.forEach(Cancellable::cancel)
        }
    }
}
