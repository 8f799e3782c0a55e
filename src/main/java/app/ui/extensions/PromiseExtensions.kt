/*
 * Bridges coroutines to promises: launchAsPromise builds the Promise aliased as c_2, launches
 * block in the receiver scope and settles it with the result or the thrown error. launchAsSingle
 * turns that promise into the reactive3 Promise through toSingle.
 */
package app.ui.extensions

import com.dralanor.trikot.streams.reactive.promise.Promise as c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import reactive3.Promise as h0_2

fun <T> CoroutineScope.launchAsPromise(block: suspend CoroutineScope.() -> T): c_2<T> {
    return c_2.create { resolve, reject ->
        launchPromiseCoroutine(
            scope = this,
            block = block,
            resolve = resolve,
            reject = reject
        )
    }
}

private fun <T> launchPromiseCoroutine(
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> T,
    resolve: (T) -> Unit,
    reject: (Throwable) -> Unit
) {
    scope.launch {
        try {
            resolve(block())
        } catch (t: Throwable) {
            reject(t)
        }
    }
}

fun <T> CoroutineScope.launchAsSingle(block: suspend CoroutineScope.() -> T): h0_2<T> {
    return launchAsPromise(block).toSingle()
}
