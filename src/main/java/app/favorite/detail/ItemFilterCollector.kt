/*
 * Passes item-list results through to a wrapped collector, dropping every Loading value on the
 * way.
 */
package app.favorite.detail

import result.Result
import kotlinx.coroutines.flow.FlowCollector
import search.viewdata.ItemListViewData

public class ItemFilterCollector(private val collector: FlowCollector<Result<ItemListViewData,
    Throwable>>) : FlowCollector<Result<ItemListViewData,
    Throwable>> {

  override suspend fun emit(value: Result<ItemListViewData, Throwable>) {
    // Only Loading is dropped; success and failure values go downstream unchanged and in arrival
    // order.
    if (value !is Result.Loading) {
      collector.emit(value)
    }
  }
}
