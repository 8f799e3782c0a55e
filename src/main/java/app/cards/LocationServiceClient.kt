package app.cards

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import result.Result
import search.viewdata.ItemListViewData
import search.viewdata.SearchCriteria
import search.viewdata.mergeItemLists

/**
 * The page-loading item list utility: each page number that the query emits is fetched with the
 * criteria set to that page, and every page loaded so far is merged into one list. While a page
 * loads, Loading carries the items already merged, so the loaded cards stay shown.
 */
class LocationServiceClient {

    fun loadPagedItems(
        query: Flow<Int>,
        searchCriteria: SearchCriteria,
        initialItems: ItemListViewData? = null,
        fetchPage: (SearchCriteria) -> Flow<Result<ItemListViewData, Throwable>>,
    ): Flow<Result<ItemListViewData, Throwable>> = channelFlow {
        var loaded = initialItems
        query.distinctUntilChanged().collectLatest { page ->
            fetchPage(searchCriteria.copy(currentPage = page)).collect { result ->
                when (result) {
                    is Result.Success -> {
                        loaded = loaded.mergeItemLists(result.value)
                        send(Result.Success(loaded ?: result.value))
                    }
                    is Result.Loading -> send(Result.Loading(loaded))
                    is Result.Error -> send(result)
                }
            }
        }
    }
}
