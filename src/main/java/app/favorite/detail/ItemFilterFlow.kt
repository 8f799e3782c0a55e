/*
 * Wraps an upstream flow of item-list results so each collector sees it without its Loading
 * values.
 */
package app.favorite.detail

import result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import search.viewdata.ItemListViewData

public class ItemFilterFlow(private val flow: Flow<Result<ItemListViewData, Throwable>>) :
  Flow<Result<ItemListViewData, Throwable>> {

  override suspend fun collect(collector: FlowCollector<Result<ItemListViewData, Throwable>>) {
    // Filtering happens on each collect call, by wrapping the caller's collector in an
    // ItemFilterCollector.
    flow.collect(ItemFilterCollector(collector))
  }
}
