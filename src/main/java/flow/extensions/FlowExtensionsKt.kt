package flow.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Creates a Flow that emits the given object once.
 *
 * This is a convenience function for creating simple flows from single values.
 *
 * Usage: `5.toFlow()` creates a flow emitting `5`
 *
 * @receiver The value to emit
 * @return A Flow emitting the receiver value
 */
fun <T> T.toFlow(): Flow<T> = flowOf(this)

/**
 * Converts a Flow to a StateFlow that eagerly collects values.
 *
 * The resulting StateFlow starts collecting the upstream immediately and
 * makes the latest value available.
 *
 * Usage: `flow.stateInEagerly(scope, initialValue)`
 *
 * @param scope The coroutine scope in which the collection occurs
 * @param initialValue The initial value to expose before the first upstream value arrives
 * @return A StateFlow that caches the latest value
 */
fun <T> Flow<T>.stateInEagerly(scope: CoroutineScope, initialValue: T): StateFlow<T> =
    stateIn(scope, SharingStarted.Eagerly, initialValue)

/**
 * Converts a Flow to a StateFlow that starts collecting values lazily.
 *
 * The resulting StateFlow starts collecting from upstream when the first collector
 * appears and keeps collecting afterwards.
 *
 * Usage: `flow.stateInLazily(scope, initialValue)`
 *
 * @param scope The coroutine scope in which the collection occurs
 * @param initialValue The initial value to expose before the first upstream value arrives
 * @return A StateFlow that lazily collects from upstream
 */
fun <T> Flow<T>.stateInLazily(scope: CoroutineScope, initialValue: T): StateFlow<T> =
    stateIn(scope, SharingStarted.Lazily, initialValue)

/**
 * Maps a Flow to a StateFlow with a transformation function.
 *
 * Transforms values from the receiver Flow using the provided transform function and
 * returns them as an eagerly collected StateFlow. The initial value is computed by
 * applying the transform to [initialValue].
 *
 * Usage: `flow.mapToStateFlow(scope, initialValue) { value -> value.transform() }`
 *
 * @param coroutineScope The coroutine scope in which the mapping and collection occur
 * @param initialValue The initial value to transform and expose before upstream values arrive
 * @param transform Transformation function applied to values from the upstream flow
 * @return A StateFlow with transformed values
 */
fun <T, R> Flow<T>.mapToStateFlow(
    coroutineScope: CoroutineScope,
    initialValue: T,
    transform: (T) -> R,
): StateFlow<R> {
    // transform(initialValue) runs immediately on the calling thread. Later values are transformed
    // inside coroutineScope. Eager start means upstream is collected until the scope is cancelled,
    // even with no subscribers.
    return map { transform(it) }
        .stateInEagerly(coroutineScope, transform(initialValue))
}

/**
 * Maps a StateFlow to another StateFlow with a transformation function.
 *
 * Maps values from the receiver StateFlow using the provided transform function and
 * returns them as an eagerly collected StateFlow. The initial value is the transformation
 * of the receiver's current value.
 *
 * Usage: `stateFlow.mapToStateFlow(scope) { value -> value.transform() }`
 *
 * @param coroutineScope The coroutine scope in which the mapping and collection occur
 * @param transform Transformation function applied to values from the upstream StateFlow
 * @return A StateFlow with transformed values
 */
fun <T, R> StateFlow<T>.mapToStateFlow(
    coroutineScope: CoroutineScope,
    transform: (T) -> R,
): StateFlow<R> {
    // The initial value is the receiver's value at call time. The receiver replays that value on
    // collection, and stateIn then drops it as an equal repeat.
    return map { transform(it) }
        .stateInEagerly(coroutineScope, transform(value))
}

/**
 * Converts a Flow to a MutableStateFlow fed from the given scope.
 *
 * Collects values from the receiver Flow in a coroutine launched in the given scope
 * and emits them to the returned MutableStateFlow, which starts with the initial value.
 *
 * Usage: `flow.mutableStateIn(scope, initialValue)`
 *
 * @param scope The coroutine scope in which the collection occurs
 * @param initialValue The initial value to expose before upstream values arrive
 * @return A MutableStateFlow exposing the upstream Flow's values
 */
fun <T> Flow<T>.mutableStateIn(
    scope: CoroutineScope,
    initialValue: T,
): MutableStateFlow<T> {
    // Writes made directly to the returned flow can be overwritten by the next upstream value.
    return MutableStateFlow(initialValue).also { mutableStateFlow ->
        scope.launch {
            // The MutableStateFlow serves as the collector, so equal consecutive values are
            // conflated. Collection ends when upstream completes or the scope is cancelled, and
            // the last value stays.
            collect(mutableStateFlow)
        }
    }
}

/**
 * Shares a Flow to be hot-observed while there are active collectors.
 *
 * Keeps the upstream flow active for 5 seconds after the last collector disappears.
 * Replays the last value to new collectors.
 *
 * Usage: `flow.shareInWhileSubscribed(scope)`
 *
 * @param scope The coroutine scope managing the underlying flow sharing
 * @return A Flow that is shared among multiple collectors
 */
fun <T> Flow<T>.shareInWhileSubscribed(scope: CoroutineScope): Flow<T> {
    // replay = 1 gives late collectors the latest value. The upstream stays active 5 000 ms after
    // the last collector leaves, so a resubscribe within that window does not restart it.
    // distinctUntilChanged runs per collector, after sharing.
    return shareIn(scope, SharingStarted.WhileSubscribed(5_000L), replay = 1).distinctUntilChanged()
}

/**
 * Converts a Flow to a StateFlow that collects values while subscribed.
 *
 * Keeps the upstream flow active for 5 seconds after the last subscriber disappears.
 * The StateFlow maintains the latest value from upstream.
 *
 * Usage: `flow.stateInWhileSubscribed(scope, initialValue)`
 *
 * @param scope The coroutine scope managing the underlying flow sharing
 * @param initialValue The initial value to expose before the first upstream value arrives
 * @return A StateFlow that collects from upstream while there are active subscribers
 */
fun <T> Flow<T>.stateInWhileSubscribed(scope: CoroutineScope, initialValue: T): StateFlow<T> =
    stateIn(scope, SharingStarted.WhileSubscribed(5_000L), initialValue)
