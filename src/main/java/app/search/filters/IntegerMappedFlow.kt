package app.search.filters

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntegerMappedFlow(private val upstream: Flow<Double?>) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(IntegerMappedCollector(collector))
    }

    private class IntegerMappedCollector(private val collector: FlowCollector<Int?>) : FlowCollector<Double?> {
        override suspend fun emit(value: Double?) {
            // Null stays null without converting, and each upstream value yields
            // exactly one value.
            collector.emit(value?.toInt())
        }
    }
}
