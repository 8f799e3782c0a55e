/*
 * Gives a view model the ScopedComponent contract by forwarding each member to a
 * ScopedComponentImpl, and cancels the scope when the view model is cleared.
 */
package app.lifecycle.scope

import kotlinx.coroutines.CoroutineScope
import viewmodel.BaseViewModel

open class ScopedViewModel : BaseViewModel(), ScopedComponent {
    /**
     * Stores the scope and the first-appear flag; the two properties below read and write its
     * fields directly.
     */
    private val delegate = ScopedComponentImpl()

    override var scope: CoroutineScope?
        get() = delegate.scope
        set(value) { delegate.scope = value }

    override var isFirstAppear: Boolean
        get() = delegate.isFirstAppear
        set(value) { delegate.isFirstAppear = value }

    override fun onReappear(coroutineScope: CoroutineScope) = delegate.onReappear(coroutineScope)
    override fun startScope(coroutineScope: CoroutineScope) = delegate.startScope(coroutineScope)
    override fun onAppearFirst() = delegate.onAppearFirst()

    override fun onCleared() {
        super.onCleared()
        onDisappear()
    }

    override fun onDisappear() = delegate.onDisappear()
}
