/*
 * Filters upstream page numbers using a latch shared with PaginationFlow and clears the latch
 * after every value.
 */
package app.favorite.detail

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class PaginationCollector(
    private val latch: Ref.BooleanRef,
    private val collector: FlowCollector<Int>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // 첫 번째 값과 이미 방출된 1페이지는 건너뜁니다.
        if (!latch.element && value != 1) {
            collector.emit(value)
        }
        latch.element = false
    }
}
