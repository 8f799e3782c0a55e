package flow.extensions

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Combines two StateFlows using a transformation function.
 *
 * Returns a new StateFlow with values computed from the combination of the receiver
 * and [flow] StateFlow values. The transformation [transform] is applied to pairs
 * of values from both sources.
 *
 * @param flow The other StateFlow to combine with
 * @param transform Transformation function applied to pairs of values from both flows
 * @return A new StateFlow with combined values
 */
fun <T1, T2, R> StateFlow<T1>.combineFlows(
    flow: StateFlow<T2>,
    transform: (T1, T2) -> R
): StateFlow<R> {
    // No scope is needed here. Sharing starts only when this is collected, and separately for each
    // collector.
    return CombinedStateFlow(this, flow, transform)
}

/**
 * Maps a StateFlow to another StateFlow with a transformation function.
 *
 * Observes changes to the receiver StateFlow and transforms each new value
 * using the provided [mapper] function.
 *
 * Limitations:
 * - Transformation is applied lazily (on access to .value or while collected)
 * - No in-memory caching of intermediate values
 * - Errors in the mapper lambda are propagated to collectors
 *
 * @param mapper Transformation function applied to each value
 * @return A new StateFlow with transformed values
 */
fun <T, R> StateFlow<T>.mapFlow(
    mapper: (T) -> R
): StateFlow<R> {
    // Only a wrapper is created, with no coroutine started. mapper runs on reads and while
    // collected.
    return MappedStateFlow(this, mapper)
}

/**
 * Creates a new StateFlow from a single value.
 *
 * Returns a StateFlow holding the given [value]. The returned StateFlow is backed
 * by a MutableStateFlow.
 *
 * @param value The value to hold
 * @return A new StateFlow containing the given value
 */
fun <T> stateFlowOf(value: T): StateFlow<T> {
    // The result is typed read-only, but the instance is a MutableStateFlow.
    return MutableStateFlow(value)
}

/**
 * Negates a boolean StateFlow.
 *
 * Returns a new StateFlow where each value is the logical negation (NOT) of the
 * receiver's value.
 *
 * Limitations:
 * - Only works with non-null Boolean StateFlows
 * - The underlying computation is not cached (applied on each access)
 *
 * @return A new StateFlow with logically negated boolean values
 */
operator fun StateFlow<Boolean>.not(): StateFlow<Boolean> {
    // Not cached, so each read of value negates the source's current value again.
    return mapFlow { value -> !value }
}

/**
 * Logically ANDs two boolean StateFlows.
 *
 * Returns a new StateFlow where the value is true only when both the receiver
 * and [other] StateFlows hold true. The result updates whenever either source emits.
 *
 * Limitations:
 * - Both source flows are consumed even if one is false (no short-circuit)
 *
 * @param other The other boolean StateFlow to logically AND with
 * @return A new StateFlow representing the logical AND of both inputs
 */
infix fun StateFlow<Boolean>.and(other: StateFlow<Boolean>): StateFlow<Boolean> {
    // Both sources are collected even when one is false. Example: true and false gives false, and
    // flipping either source to false keeps it false.
    return combineFlows(other) { a, b -> a && b }
}

/**
 * Combines two StateFlows using a transformation function.
 *
 * Non-extension form of [combineFlows], with [flow] as the first source.
 * The transformation [transform] receives values from both StateFlows.
 *
 * @param flow The first StateFlow to combine
 * @param flow2 The second StateFlow to combine
 * @param transform Transformation function applied to pairs of values
 * @return A new StateFlow with combined values
 */
fun <T1, T2, R> combineWith(
    flow: StateFlow<T1>,
    flow2: StateFlow<T2>,
    transform: (t1: T1, t2: T2) -> R
): StateFlow<R> {
    // Argument order is kept: flow supplies t1 and flow2 supplies t2.
    return flow.combineFlows(flow2, transform)
}
