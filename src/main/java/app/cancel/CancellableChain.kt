package app.cancel

import app.state2.AtomicValue
import app.state2.value
import sync.Mutex

/**
 * Holds one current [CancellableGroup]: starting a new group cancels the previous one,
 * and once this chain is cancelled, every group started afterwards is cancelled as well.
 */
class CancellableChain : Cancellable {

    private val lock = Mutex()
    private val groupState = AtomicValue(CancellableGroup())
    private val cancelFlag = AtomicValue(false)

    fun startGroup(): CancellableGroup {
        val newGroup = CancellableGroup()
        // The previous group is cancelled as soon as it is replaced.
        groupState.getAndSet(newGroup).cancel()
        // Read under the same lock as cancel(), so a chain cancelled meanwhile still cancels the
        // new group.
        lock.withLock {
            if (cancelFlag.value) {
                newGroup.cancel()
            }
        }
        return newGroup
    }

    override fun cancel() {
        lock.withLock {
            if (cancelFlag.compareAndSet(cancelFlag.value, true)) {
                groupState.value.cancel()
            }
        }
    }
}
