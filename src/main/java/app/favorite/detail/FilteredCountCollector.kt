/*
 * Wraps a downstream collector of count results and forwards each value except Result.Loading, so
 * only non-loading results reach it.
 */
package app.favorite.detail

import kotlinx.coroutines.flow.FlowCollector
import result.Result

internal class FilteredCountCollector(
    private val collector: FlowCollector<Result<Int, Throwable>>,
) : FlowCollector<Result<Int, Throwable>> {
    override suspend fun emit(value: Result<Int, Throwable>) {
        if (value is Result.Loading) return
        collector.emit(value)
    }
}
