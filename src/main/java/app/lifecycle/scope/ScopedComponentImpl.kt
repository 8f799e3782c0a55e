/*
 * Default ScopedComponent where every appear callback does nothing, and each disappear cancels the
 * held scope and clears it.
 */
package app.lifecycle.scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

open class ScopedComponentImpl : ScopedComponent {
    override var scope: CoroutineScope? = null

    override var isFirstAppear: Boolean = true

    /**
     * Setting the scope to null means the next rebindScope has no old scope to cancel.
     */
    private fun cancelScope() {
        scope?.run { cancel() }
        scope = null
    }

    override fun onReappear(coroutineScope: CoroutineScope) {}
    override fun startScope(coroutineScope: CoroutineScope) {}
    override fun onAppearFirst() {}
    override fun onDisappear() {
        cancelScope()
    }
}
