package flow.extensions

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Internal implementation of StateFlow that combines two source StateFlows.
 *
 * This class uses kotlinx.coroutines.flow.combine to propagate emissions
 * from both source flows and applies a transformation function.
 *
 * Limitations:
 * - .value returns the transformation of current values (no caching)
 *
 * @param source First source flow
 * @param other Second source flow
 * @param transform Transformation function applied to pairs of values
 */
internal class CombinedStateFlow<T1, T2, R>(
    private val source: StateFlow<T1>,
    private val other: StateFlow<T2>,
    private val transform: (T1, T2) -> R
) : StateFlow<R> {

    /**
     * Recomputed from both sources on every read with no caching, so transform runs once per
     * access and should be cheap and free of side effects.
     */
    override val value: R
        get() = transform(source.value, other.value)

    // Required by SharedFlow; exposes only the current value.
    override val replayCache: List<R>
        get() = listOf(value)

    override suspend fun collect(collector: FlowCollector<R>): Nothing {
        // coroutineScope ties the stateIn sharing coroutine to this collection, so cancelling the
        // collector also stops it. Each collector builds its own combine.
        return coroutineScope {
            // stateIn drops consecutive equal pairs, so transform is not rerun when neither source
            // value changed.
            source
                .combine(other) { value1, value2 -> value1 to value2 }
                .stateIn(this)
                .collect(CombinedCollector(collector))
        }
    }

    /**
     * Collector that propagates combined values from both source flows
     * and applies the transformation function.
     */
    private inner class CombinedCollector(
        private val collector: FlowCollector<R>
    ) : FlowCollector<Pair<T1, T2>> {
        override suspend fun emit(value: Pair<T1, T2>) {
            collector.emit(transform(value.first, value.second))
        }
    }
}
