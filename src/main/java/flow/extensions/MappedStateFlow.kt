package flow.extensions

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Internal implementation of StateFlow that maps values from a source StateFlow.
 *
 * This class wraps a source StateFlow and applies a transformation function while maintaining
 * the StateFlow contract. Each new value from the source is transformed and propagated.
 *
 * Limitations:
 * - Does not cache intermediate values (transformation occurs on each access to .value)
 *
 * @param source The source StateFlow to observe
 * @param mapper Transformation function applied to values from the source
 */
internal class MappedStateFlow<T, R>(
    private val source: StateFlow<T>,
    private val mapper: (T) -> R
) : StateFlow<R> {

    /**
     * Reads call mapper on the source's current value each time, so mapper should be cheap and
     * pure.
     */
    override val value: R
        get() = mapper(source.value)

    // Required by SharedFlow; exposes only the current value.
    override val replayCache: List<R>
        get() = listOf(value)

    /**
     * Never returns, because collecting a StateFlow never completes. Output is not deduplicated:
     * two different source values that map to the same result are both emitted.
     */
    override suspend fun collect(collector: FlowCollector<R>): Nothing {
        source.collect(MappedStateFlowCollector(collector))
    }

    /**
     * Collector that transforms values from the source flow before propagating them.
     */
    private inner class MappedStateFlowCollector(
        private val collector: FlowCollector<R>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            collector.emit(mapper(value))
        }
    }
}
