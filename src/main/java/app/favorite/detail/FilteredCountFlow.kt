/*
 * Wraps a source flow of count results so that each collect call runs the source through a new
 * FilteredCountCollector, which drops Loading values before they reach the caller.
 */
package app.favorite.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import result.Result

internal class FilteredCountFlow(
    private val source: Flow<Result<Int, Throwable>>,
) : Flow<Result<Int, Throwable>> {
    override suspend fun collect(collector: FlowCollector<Result<Int, Throwable>>) {
        source.collect(
            collector = FilteredCountCollector(collector)
        )
    }
}
