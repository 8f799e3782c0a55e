/*
 * Wraps an upstream flow of product search results and passes on every value except
 * Result.Loading, so downstream collectors never see a loading state.
 */
package app.search.filters

import result.Result
import app.search.graphql.ProductSearchQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow(private val upstream: Flow<Result<ProductSearchQuery.Data, Throwable>>) :
    Flow<Result<ProductSearchQuery.Data, Throwable>> {

    override suspend fun collect(collector: FlowCollector<Result<ProductSearchQuery.Data, Throwable>>) {
        upstream.collect(FilteredCollector(collector))
    }

    private class FilteredCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Each value is checked as it arrives; nothing is buffered or reordered.
            if (value !is Result.Loading<*>)
                collector.emit(value)
        }
    }
}
