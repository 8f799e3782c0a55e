package app.favorite.detail

import api.models.WishlistItem
import api.models.WishlistResponse
import result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import product.search.SearchToken
import search.viewdata.ItemCategory
import search.viewdata.ItemListViewData
import search.viewdata.SearchCriteria

class FavoriteListDetailUseCaseImpl(
    private val searchRepository: SearchRepository,
    private val fetchFavoriteListPageUseCase: FetchFavoriteListPageUseCase,
    private val getSearchCriteriaFactory: GetSearchCriteriaFactory,
    private val getSyncedSearchCriteriaUseCase: GetSyncedSearchCriteriaUseCase
) : FavoriteListDetailUseCase {

    /**
     * Shared lists read the list once, from its first finished response. User lists restart the
     * whole chain on every emission of the wishlist page, and flatMapLatest cancels the work for
     * the older emission.
     */
    override fun fetch(
        type: FavoriteListType,
        token: SearchToken,
        pageFlow: Flow<Int>
    ): Flow<Result<FetchedFavoriteListDetailViewData, Throwable>> = when (type) {
        is FavoriteListType.SharedFavoriteListType ->
            processFavoriteListDetailWithSkus(type.shareableLink, token, pageFlow, type)
        is FavoriteListType.UserFavoriteListType ->
            searchRepository.getWishlistPage(type.key).flatMapLatest { result ->
                when (result) {
                    is Result.Success -> processFavoriteListDetail(result.value, token, pageFlow, type) { criteria, page, items ->
                        fetchFavoriteListPageUseCase.fetchUserWishlistPage(type.key, criteria, page, items)
                    }
                    is Result.Error -> flowOf(Result.Error(result.value))
                    // Loading and errors from the wishlist page pass through unchanged. No
                    // criteria sync or page fetch starts for them.
                    Result.Loading -> flowOf(Result.Loading)
                }
            }
    }

    private fun processFavoriteListDetail(
        response: WishlistResponse,
        token: SearchToken,
        pageFlow: Flow<Int>,
        type: FavoriteListType,
        fetchPage: (SearchCriteria, Int, List<WishlistItem>) -> Flow<Result<ItemListViewData, Throwable>>
    ): Flow<Result<FetchedFavoriteListDetailViewData, Throwable>> = flow {
        // Items without a product or SKU are dropped, so the criteria can cover fewer entries than
        // the response holds. An empty list still builds criteria.
        val skus = response.items.mapNotNull { it.product?.sku }
        val criteria = getSearchCriteriaFactory.createForSkus(ItemCategory.FAVORITE, skus)
        // Sync is awaited before observation starts, so the first observed criteria come after it.
        getSyncedSearchCriteriaUseCase.sync(token, criteria)
        getSyncedSearchCriteriaUseCase.observe(token, criteria)
            .flatMapLatest { searchCriteria ->
                val accumulatedItems = ArrayList<WishlistItem>()
                // Counted once per criteria emission, not per page. A null count goes through to
                // the view data as totalItems.
                val totalCount = countFavoriteItems(searchCriteria)
                observeFavoriteListDetail(
                    pageFlow,
                    searchCriteria,
                    response.id,
                    totalCount,
                    response.name,
                    response.shareableLink,
                    response.sharedBy,
                    type,
                    accumulatedItems,
                    fetchPage
                )
            }
            .collect { emit(it) }
    }

    private fun processFavoriteListDetailWithSkus(
        shareableLink: String?,
        token: SearchToken,
        pageFlow: Flow<Int>,
        type: FavoriteListType
    ): Flow<Result<FetchedFavoriteListDetailViewData, Throwable>> = flow {
        // Waits for the first finished response of the shared list
        val result = searchRepository.getSharedWishlistPage(shareableLink)
            .filter { it !is Result.Loading }
            .first()
        // The filter above removed Loading, so only Success or Error can arrive here.
        when (result) {
            is Result.Success -> {
                val response = result.value
                val skus = response.items.mapNotNull { it.product?.sku }
                val criteria = getSearchCriteriaFactory.createForSkus(ItemCategory.FAVORITE, skus)
                getSyncedSearchCriteriaUseCase.sync(token, criteria)
                getSyncedSearchCriteriaUseCase.observe(token, criteria)
                    .flatMapLatest { searchCriteria ->
                        val accumulatedItems = ArrayList<WishlistItem>()
                        val totalCount = countFavoriteItems(searchCriteria)
                        observeFavoriteListDetail(
                            pageFlow,
                            searchCriteria,
                            response.id,
                            totalCount,
                            response.name,
                            response.shareableLink,
                            response.sharedBy,
                            type,
                            accumulatedItems
                        ) { pagedSearchCriteria, page, accumulatedWishlistItems ->
                            fetchSharedFavoriteListPage(shareableLink, pagedSearchCriteria, page, accumulatedWishlistItems)
                        }
                    }
                    .collect { emit(it) }
            }
            is Result.Error -> emit(Result.Error(result.value))
            // Only reachable if Loading passed the filter, which it cannot. Nothing is emitted.
            Result.Loading -> Unit
        }
    }

    private fun fetchSharedFavoriteListPage(
        shareableLink: String?,
        pagedSearchCriteria: SearchCriteria,
        page: Int,
        accumulatedWishlistItems: List<WishlistItem>
    ): Flow<Result<ItemListViewData, Throwable>> =
        fetchFavoriteListPageUseCase.fetchSharedWishlistPage(shareableLink, pagedSearchCriteria, page, accumulatedWishlistItems)

    private suspend fun countFavoriteItems(criteria: SearchCriteria): Int? =
        searchRepository.countItems(criteria)

    /**
     * Each new page number cancels the fetch still running for the previous one. Every emission
     * holds only the products of the current page result.
     */
    private fun observeFavoriteListDetail(
        pageFlow: Flow<Int>,
        criteria: SearchCriteria,
        id: String,
        totalCount: Int?,
        label: String,
        shareableLink: String?,
        sharedBy: String?,
        type: FavoriteListType,
        accumulatedItems: MutableList<WishlistItem>,
        fetchPage: (SearchCriteria, Int, List<WishlistItem>) -> Flow<Result<ItemListViewData, Throwable>>
    ): Flow<Result<FetchedFavoriteListDetailViewData, Throwable>> =
        pageFlow.flatMapLatest { page ->
            fetchPage(criteria, page, accumulatedItems).map { result ->
                when (result) {
                    is Result.Success -> {
                        // The list counts as shared whenever it has a shareable link, whatever its
                        // type.
                        Result.Success(
                            FetchedFavoriteListDetailViewData.Success(
                                id = id,
                                label = label,
                                items = result.value.products,
                                totalItems = totalCount,
                                isSharedFavoriteList = shareableLink != null,
                                listType = type,
                                sharedByUser = sharedBy
                            )
                        )
                    }
                    is Result.Error -> {
                        Result.Error(result.value)
                    }
                    Result.Loading -> {
                        Result.Loading
                    }
                }
            }
        }
}
