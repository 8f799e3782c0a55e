/*
 * Produces a page-number stream that starts with page 1, then relays later page numbers from the
 * given flow through PaginationCollector.
 */
package app.favorite.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class PaginationFlow(
    private val pages: Flow<Int>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        collector.emit(1)
        // Each collect call creates its own latch, so separate collectors never share skip state.
        val latch = Ref.BooleanRef()
        latch.element = true
        pages.collect(
            collector = PaginationCollector(latch, collector)
        )
    }
}
