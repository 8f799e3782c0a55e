/*
 * Contract for components that get a fresh coroutine scope on each appear, with separate
 * first-appear and reappear callbacks.
 */
package app.lifecycle.scope

import kotlinx.coroutines.CoroutineScope

interface ScopedComponent {
    var scope: CoroutineScope?
    var isFirstAppear: Boolean

    /** 非首次appear时回调  **/
    fun onReappear(coroutineScope: CoroutineScope)

    /** 每次appear都会回调 便于开启协程**/
    fun startScope(coroutineScope: CoroutineScope)

    /** 首次appear时回调 **/
    fun onAppearFirst()

    /** 每次disappear都会回调 **/
    fun onDisappear()
}
