/*
 * Exposes one coroutine scope for callers to launch work in.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineScope

interface ScopeProvider {
    val scope: CoroutineScope
}
