/*
 * Cancels any earlier scope, creates a new MainScope and hands it to startScope, then calls
 * onAppearFirst only the first time and onReappear after that.
 */
package app.lifecycle.scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/** 取消旧的scope, 创建新的scope并分发appear回调 **/
fun ScopedComponent.rebindScope() {
    scope?.run { cancel() }

    val tempScope: CoroutineScope = MainScope()
    startScope(tempScope)

    if (isFirstAppear) {
        isFirstAppear = false
        onAppearFirst()
    } else {
        onReappear(tempScope)
    }
    // The new scope is stored last, so while the callbacks run the scope property still holds the
    // old, cancelled scope.
    scope = tempScope
}
