package flow.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Wraps the receiver in a StateFlow that holds it: `title.stateFlowOf()` is `stateFlowOf(title)`.
 */
fun <T> T.stateFlowOf(): StateFlow<T> = MutableStateFlow(this)

/**
 * Same as [stateFlowOf], in the form the view models call on a plain value.
 */
fun <T> T.toStateFlow(): StateFlow<T> = MutableStateFlow(this)

/**
 * Collects the receiver from [scope] at once and holds its latest value, [initialValue] until the
 * first one arrives.
 */
fun <T> Flow<T>.toStateFlow(scope: CoroutineScope, initialValue: T): StateFlow<T> =
    stateInEagerly(scope, initialValue)

/**
 * [mapToStateFlow] under the name the view models call it by.
 */
fun <T, R> StateFlow<T>.mapStateFlow(scope: CoroutineScope, transform: (T) -> R): StateFlow<R> =
    mapToStateFlow(scope, transform)

/**
 * [mutableStateIn] under the name the debug menu calls it by: local writes hold until upstream
 * emits again.
 */
fun <T> Flow<T>.collectToMutableStateFlow(scope: CoroutineScope, defaultValue: T): MutableStateFlow<T> =
    mutableStateIn(scope, defaultValue)
