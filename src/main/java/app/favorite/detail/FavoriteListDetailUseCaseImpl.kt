/*
 * Builds paged detail views for a user's own favorite list and for a shared wishlist, and passes
 * list management calls such as delete, share, rename, rate and refresh on to WishlistRepository.
 * Both detail paths work the same way. A first repository request supplies the list metadata and
 * the SKU set, and a SKU search criteria is saved and then observed through SearchCriteriaStore.
 * Each criteria emission is switched with flatMapLatest into LocationServiceClient paging, where
 * every page fetches the wishlist page for the current sort, runs a product search and reorders
 * the products to the wishlist order. wishlistCountState is shared by both detail flows, and a
 * successful refresh increments it, which restarts the pipeline from the first repository request.
 */
package app.favorite.detail

import api.models.WishlistItem
import api.models.WishlistResponse
import app.cards.LocationServiceClient
import app.catalog.CriteriaFactory
import app.favorite.WishlistRepository
import app.product.attribute.ProductSearchListViewDataUseCase
import app.search4.ProductSearchUseCase
import app.search4.SearchCriteriaStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import product.search.SearchToken
import result.Result
import resultflow.filterSuccess
import result.mapSuccess
import search.viewdata.ItemCategory
import search.viewdata.ItemListViewData
import search.viewdata.ItemViewData
import search.viewdata.ProductAttribute
import search.viewdata.SearchCriteria
import search.viewdata.SortOption
import search.viewdata.ProductType
import search.viewdata.sortBy
import search2.SearchStats

/**
 * Apart from its injected collaborators, the only state is wishlistCountState, so one refresh
 * counter is shared by every detail flow this instance returns.
 */
class FavoriteListDetailUseCaseImpl(
    private val productSearchByCriteriaUseCase: ProductSearchUseCase,
    private val favoriteRepository: WishlistRepository,
    private val pageLoadingItemListUtility: LocationServiceClient,
    private val productSearchListViewDataUseCase: ProductSearchListViewDataUseCase,
    private val syncedSearchCriteriaUseCase: SearchCriteriaStore,
    internal val searchCriteriaFactory: CriteriaFactory,
    private val facetsRepository: SearchStats,
) : WishlistApi {

    // Bumped after each successful refresh so the detail flows reload
    private val wishlistCountState = MutableStateFlow(0)

    /**
     * Takes the SKU of each item that has both a product and a SKU and drops the rest; for
     * example, three items where one has no product give a FAVORITE criteria with two SKUs. For
     * shared wishlists the SKU set comes only from the items carried in the given response.
     */
    internal fun buildSkuSearchCriteria(
        wishlistResponse: WishlistResponse
    ): SearchCriteria {
        val skuList = wishlistResponse.items.mapNotNull { it.product?.sku }
        return searchCriteriaFactory.createSkuCriteria(ItemCategory.FAVORITE, skuList)
    }

    /**
     * Page fetcher for an editable list: the criteria's cacheKey() becomes the id of the product
     * search token, and each wishlist page is requested from getFavoriteListPaginated for listId.
     */
    private fun fetchFavoriteListPage(
        listId: String,
        searchCriteria: SearchCriteria,
        totalItemsCount: Int,
        accumulatedWishlistItems: List<WishlistItem>
    ): Flow<Result<ItemListViewData, Throwable>> {
        return paginateWishlist(
            searchCriteria,
            totalItemsCount,
            accumulatedWishlistItems,
            searchCriteria.cacheKey()
        ) { page, sort, sortOrder ->
            requestFavoritePage(listId, page, sort, sortOrder)
        }
    }

    private fun requestFavoritePage(
        listId: String,
        page: Int,
        sort: String,
        sortOrder: String
    ): Flow<Result<WishlistResponse, Throwable>> {
        return favoriteRepository.getFavoriteListPaginated(listId, page, PAGE_SIZE, sort, sortOrder)
    }

    /**
     * Page fetcher for a shared wishlist: the product search token id is built from the wishlist
     * code rather than from the criteria, so it stays the same for one code whatever sort or
     * filters the criteria carries.
     */
    private fun fetchSharedWishlistPage(
        wishlistCode: String,
        searchCriteria: SearchCriteria,
        totalItemsCount: Int,
        accumulatedWishlistItems: List<WishlistItem>
    ): Flow<Result<ItemListViewData, Throwable>> {
        return paginateWishlist(
            searchCriteria,
            totalItemsCount,
            accumulatedWishlistItems,
            "shared_wishlist_${wishlistCode}"
        ) { page, sort, sortOrder ->
            requestSharedWishlistPage(wishlistCode, page, sort, sortOrder)
        }
    }

    private fun requestSharedWishlistPage(
        wishlistCode: String,
        page: Int,
        sort: String,
        sortOrder: String
    ): Flow<Result<WishlistResponse, Throwable>> {
        return favoriteRepository.getSharedFavoriteListPaginated(
            wishlistCode,
            page,
            PAGE_SIZE,
            sort,
            sortOrder
        )
    }

    companion object {
        /**
         * Page size for every paginated repository call here, including the page-1 requests that
         * are made only to read list metadata.
         */
        private const val PAGE_SIZE = 24
    }

    /**
     * Unified method for fetching items with pagination support
     */
    private fun paginateWishlist(
        searchCriteria: SearchCriteria,
        totalItemsCount: Int,
        accumulatedWishlistItems: List<WishlistItem>,
        resultId: String,
        fetchWishlistPage: (Int, String, String) -> Flow<Result<WishlistResponse, Throwable>>
    ): Flow<Result<ItemListViewData, Throwable>> = flow {
        // The criteria's sort is turned into the API's field and direction strings before the page
        // request; see buildSortPair.
        val (sort, sortOrder) = buildSortPair(searchCriteria)
        // Only the first settled result is used: Loading values are skipped, and first() throws if
        // the flow ends without any other value.
        val wishlistResult = fetchWishlistPage(searchCriteria.currentPage, sort, sortOrder)
            .filter { it !is Result.Loading }
            .first()
        // Any result other than Success or Error emits nothing, so the page flow completes empty.
        when (wishlistResult) {
            is Result.Success -> {
                // The new page's items are appended to the ones passed in, so the ordering lookup
                // in filterItemsBySort covers earlier pages as well as this one.
                val wishlistItems = accumulatedWishlistItems + wishlistResult.value.items
                // Computed once per page, before the search is collected. Null means there are no
                // active filters or the count failed, and then totalItemsCount is used as the
                // count.
                val filteredCount = getFilteredTotalCount(searchCriteria)
                // Every search emission is forwarded. Successes get their items put in wishlist
                // order and their count replaced, while all other results pass through unchanged.
                productSearchByCriteriaUseCase.getSearchResults(searchCriteria, SearchToken(resultId), ProductType.REGULAR_PRODUCT).collect { searchResult ->
                    emit(
                        when (searchResult) {
                            is Result.Success -> Result.Success(
                                searchResult.value.copy(
                                    items = filterItemsBySort(searchResult.value.items, wishlistItems, searchCriteria),
                                    count = filteredCount ?: totalItemsCount
                                )
                            )
                            else -> searchResult
                        }
                    )
                }
            }

            is Result.Error -> {
                // A failed wishlist page ends this flow with that error, and no product search is
                // made.
                emit(Result.Error(wishlistResult.error))
            }
            else -> Unit
        }
    }

    /**
     * Main function to get favorites list detail with sorting and pagination support
     */
    internal fun getFavoriteListDetailInternal(
        searchToken: SearchToken,
        currentPage: Flow<Int>,
        listId: String
    ): Flow<Result<FetchedFavoriteListDetailViewData, Throwable>> = flow {
        // The list's full SKU set is fetched first; it defines the search criteria independently
        // of the page that is fetched later for metadata.
        val wishlistResult = favoriteRepository.getFavoriteListSkus(listId)
            .filter { it !is Result.Loading }
            .first()
        when (wishlistResult) {
            is Result.Success -> {
                val skus = wishlistResult.value
                processFavoriteListDetailWithSkus(
                    skus = skus,
                    listId = listId,
                    searchToken = searchToken,
                    currentPage = currentPage,
                    type = FavoriteListType.EDITABLE
                ).collect { emit(it) }
            }

            is Result.Error -> {
                emit(Result.Error(wishlistResult.error))
            }
            else -> {
                // Reached for any settled result that is neither Success nor Error.
                emit(Result.Error(Throwable("Failed to get wishlist SKUs")))
            }
        }
    }

    /**
     * Gets filtered total count from facets, returns null if no filters applied or if retrieval fails
     */
    private suspend fun getFilteredTotalCount(searchCriteria: SearchCriteria): Int? {
        // With no filter beyond SKU, the unfiltered total already applies, so no facets request is
        // made.
        if (!hasActiveFilters(searchCriteria)) {
            return null
        }

        // Any exception from the count request falls back to null, including first() finding no
        // settled result.
        return try {
            val result = facetsRepository.getTotalCount(searchCriteria)
                .filter { it !is Result.Loading }
                .first()

            when (result) {
                is Result.Success -> result.value
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Helper function to get items view data with pagination
     */
    private fun getItemsViewData(
        currentPage: Flow<Int>,
        searchCriteria: SearchCriteria,
        itemsCount: Int,
        filteredItemsCount: Int?,
        listName: String,
        shareableLink: String?,
        sharedBy: String?,
        type: FavoriteListType,
        wishlistItems: List<WishlistItem>,
        fetchPagedItems: (SearchCriteria, Int, List<WishlistItem>) -> Flow<Result<ItemListViewData, Throwable>>
    ): Flow<Result<FetchedFavoriteListDetailViewData, Throwable>> {
        // Wraps currentPage in a new cold flow that re-emits its values each time it is collected.
        val combinedPageFlow = flow { emitAll(currentPage) }
        // loadPagedItems gets the page numbers and the criteria and calls back with a criteria for
        // each page. The unfiltered total and the first response's wishlist items are passed
        // unchanged to every page fetch.
        val pagedItemsFlow = pageLoadingItemListUtility.loadPagedItems(combinedPageFlow, searchCriteria) { pagedSearchCriteria ->
            fetchPagedItems(pagedSearchCriteria, itemsCount, wishlistItems)
        }

        // Only successes are mapped. The count is copied back from the page, so the filtered or
        // total count chosen in paginateWishlist is kept whatever withWishlistItems returns.
        return pagedItemsFlow.mapSuccess { pageViewData ->
            // Build final view data
            val itemListViewData = productSearchListViewDataUseCase
                .withWishlistItems(
                    itemListViewData = pageViewData,
                    wishlistItems = wishlistItems
                )
                .copy(count = pageViewData.count)

            // itemsCount stays the list's unfiltered total from the first response, while
            // itemListViewData.count may be the filtered total.
            FetchedFavoriteListDetailViewData(
                name = listName,
                searchCriteria = searchCriteria,
                itemListViewData = itemListViewData,
                itemsCount = itemsCount,
                shareableLink = shareableLink,
                type = type,
                sharedBy = sharedBy
            )
        }
    }

    private fun getSharedFavoriteListDetailInternal(
        searchToken: SearchToken,
        currentPage: Flow<Int>,
        wishlistCode: String
    ): Flow<Result<FetchedFavoriteListDetailViewData, Throwable>> = flow {
        // A shared list is loaded once with the default sort, added_at DESC, for its metadata and
        // SKU set.
        val wishlistResult = favoriteRepository.getSharedFavoriteList(wishlistCode, "added_at", "DESC")
            .filter { it !is Result.Loading }
            .first()
        when (wishlistResult) {
            is Result.Success -> {
                // Shared lists are READ_ONLY and page through fetchSharedWishlistPage for this
                // code.
                buildSharedWishlistPage(
                    wishlistResponse = wishlistResult.value,
                    searchToken = searchToken,
                    currentPage = currentPage,
                    type = FavoriteListType.READ_ONLY,
                    fetchPagedItems = { sc, itemsCount, wishlistItems ->
                        fetchSharedWishlistPage(
                            wishlistCode = wishlistCode,
                            searchCriteria = sc,
                            totalItemsCount = itemsCount,
                            accumulatedWishlistItems = wishlistItems
                        )
                    }
                ).collect { emit(it) }
            }

            is Result.Error -> {
                emit(Result.Error(wishlistResult.error))
            }
            else -> {
                emit(Result.Error(Throwable("Failed to get initial shared wishlist data")))
            }
        }
    }

    /**
     * Convert sort criteria to API parameters
     */
    private fun buildSortPair(searchCriteria: SearchCriteria): Pair<String, String> {
        // Only the first sort option is used; any further entries are ignored.
        val sortOption = searchCriteria.sortOrder.firstOrNull()
        // For example, a first option with attribute PRICE.key and a direction named ASC gives
        // (price, ASC). An empty sort list or an unknown attribute gives (added_at, DESC).
        return when (sortOption?.attribute) {
            SortOption.RATING.key -> Pair("rating", sortOption.direction.name)
            SortOption.DATE_ADDED.key -> Pair("added_at", sortOption.direction.name)
            SortOption.SANITIZED_NAME.key -> Pair("product_name", sortOption.direction.name)
            SortOption.PRICE.key -> Pair("price", sortOption.direction.name)
            else -> Pair("added_at", "DESC") // Default sort
        }
    }

    /**
     * Builds a complete shared wishlist page including the wishlist metadata and paginated items
     */
    private fun buildSharedWishlistPage(
        wishlistResponse: WishlistResponse,
        searchToken: SearchToken,
        currentPage: Flow<Int>,
        type: FavoriteListType,
        fetchPagedItems: (SearchCriteria, Int, List<WishlistItem>) -> Flow<Result<ItemListViewData, Throwable>>
    ): Flow<Result<FetchedFavoriteListDetailViewData, Throwable>> = flow {

        val searchCriteria = buildSkuSearchCriteria(wishlistResponse)

        // The fresh criteria is stored under the token before loadSearchCriteria is called, and
        // the same criteria is also passed to it as the initial value.
        syncedSearchCriteriaUseCase.saveSearchCriteria(searchToken, searchCriteria)

        val syncedCriteriaFlow = syncedSearchCriteriaUseCase.loadSearchCriteria(
            searchToken = searchToken,
            initialSearchCriteria = searchCriteria
        )

        // Each new synced criteria cancels the previous paging flow through flatMapLatest and
        // starts paging again with the new criteria, while the metadata taken from
        // wishlistResponse stays fixed.
        emitAll(
            syncedCriteriaFlow.flatMapLatest {
                getItemsViewData(
                    currentPage = currentPage,
                    searchCriteria = it,
                    itemsCount = wishlistResponse.itemsCount,
                    filteredItemsCount = wishlistResponse.totalFilteredItems,
                    listName = wishlistResponse.name,
                    shareableLink = wishlistResponse.shareableLink,
                    sharedBy = wishlistResponse.sharedBy,
                    wishlistItems = wishlistResponse.items,
                    type = type,
                    fetchPagedItems = fetchPagedItems
                )
            }
        )
    }

    private fun processFavoriteListDetailWithSkus(
        skus: List<String>,
        listId: String,
        searchToken: SearchToken,
        currentPage: Flow<Int>,
        type: FavoriteListType
    ): Flow<Result<FetchedFavoriteListDetailViewData, Throwable>> = flow {
        // Page 1 with the default sort is fetched only for list metadata (name, counts, link,
        // sharer) and for the items passed on as the initial wishlist items.
        val defaultRequest =
            favoriteRepository.getFavoriteListPaginated(
                listId,
                1,
                PAGE_SIZE,
                "added_at",
                "DESC"
            ).filter { it !is Result.Loading }.first()

        when (defaultRequest) {
            is Result.Success -> {
                val wishlistResponse = defaultRequest.value

                // The criteria uses the complete SKU list from getFavoriteListSkus, not only the
                // SKUs on this first page.
                val searchCriteria = searchCriteriaFactory.createSkuCriteria(ItemCategory.FAVORITE, skus)

                syncedSearchCriteriaUseCase.saveSearchCriteria(searchToken, searchCriteria)

                val syncedCriteriaFlow = syncedSearchCriteriaUseCase.loadSearchCriteria(
                    searchToken = searchToken,
                    initialSearchCriteria = searchCriteria
                )

                // Same switching as in buildSharedWishlistPage, except that pages come from
                // fetchFavoriteListPage for listId.
                syncedCriteriaFlow.flatMapLatest { syncedCriteria ->
                    getItemsViewData(
                        currentPage = currentPage,
                        searchCriteria = syncedCriteria,
                        itemsCount = wishlistResponse.itemsCount,
                        filteredItemsCount = wishlistResponse.totalFilteredItems,
                        listName = wishlistResponse.name,
                        shareableLink = wishlistResponse.shareableLink,
                        sharedBy = wishlistResponse.sharedBy,
                        type = type,
                        wishlistItems = wishlistResponse.items,
                        fetchPagedItems = { sc, itemsCount, wishlistItems ->
                            fetchFavoriteListPage(
                                listId = listId,
                                searchCriteria = sc,
                                totalItemsCount = itemsCount,
                                accumulatedWishlistItems = wishlistItems
                            )
                        }
                    )
                }.collect { emit(it) }
            }

            is Result.Error -> {
                emit(Result.Error(defaultRequest.error))
            }
            else -> {
                emit(Result.Error(Throwable("Failed to get wishlist metadata")))
            }
        }
    }

    /**
     * Puts the search results in the order of the wishlist items, keyed by SKU.
     */
    private fun filterItemsBySort(
        items: List<ItemViewData>,
        wishlistItems: List<WishlistItem>,
        searchCriteria: SearchCriteria
    ): List<ItemViewData> {
        val selected = searchCriteria.sortOrder.firstOrNull()
        val option = selected?.attribute ?: ""

        // For a rating or date-added sort, the wishlist is sorted locally by that field in the
        // selected direction. For any other sort, the wishlist order is kept as the page request
        // returned it for the requested sort.
        val sorted = if (SortOption.isRatingOrDateAdded(option)) {
            val sortedWishlist = when {
                selected?.attribute == SortOption.RATING.key ->
                    wishlistItems.sortBy(selected.direction) { it.rating }

                selected?.attribute == SortOption.DATE_ADDED.key ->
                    wishlistItems.sortBy(selected.direction) { it.addedAt }

                else -> wishlistItems
            }
            sortedWishlist
        } else {
            wishlistItems
        }

        // Maps each SKU to its position: wishlist SKUs [B, A] give B→0 and A→1, so search items
        // [A, B] become [B, A]. When a SKU repeats, toMap keeps its last position.
        val lookup = sorted
            .mapIndexed { index, wi -> wi.product?.sku.toString() to index }
            .toMap()

        // An item whose key is not in the lookup gets a null position, and sortedBy places nulls
        // before all indexed items. The sort is stable, so items with equal positions keep their
        // search order.
        return if (SortOption.isRatingOrDateAdded(option)) {
            items.sortedBy { lookup[it.key] }
        } else {
            items.sortedBy { lookup[it.key] }
        }
    }

    /**
     * Does the criteria actually have any filters applied beyond the base SKU?
     */
    private fun hasActiveFilters(criteria: SearchCriteria): Boolean {
        // Every favorite criteria carries the SKU filter, so it is left out here. For example, a
        // SKU filter plus a brand filter with no selection gives false, and the count falls back
        // to the list total.
        val nonSku = criteria.filters.filter { it.key != ProductAttribute.SKU.key }
        if (nonSku.isEmpty()) return false
        return nonSku.any { it.hasSelection }
    }

    override fun observeListItems(
        listId: String,
        searchToken: SearchToken
    ): Flow<SearchCriteria> {
        // Only successful SKU emissions are used, and each one yields a new FAVORITE criteria, so
        // this flow emits again whenever the repository emits a new SKU list.
        val skusFlow = favoriteRepository.getFavoriteListSkus(listId).filterSuccess()

        return skusFlow.map { skus ->
            searchCriteriaFactory.createSkuCriteria(ItemCategory.FAVORITE, skus)
        }
    }

    override suspend fun deleteList(listId: String): Boolean {
        return deleteFavoriteList(listId)
    }

    override fun clearCache() {
        favoriteRepository.clear()
    }

    suspend fun deleteFavoriteList(listId: String): Boolean {
        val result = favoriteRepository.deleteList(listId)
        // A null success flag counts as failure.
        return result.success == true
    }

    override suspend fun getListShareCode(listId: String): String? {
        return favoriteRepository.getSharingCode(listId)
    }

    override suspend fun revokeSharing(listId: String): Boolean {
        return favoriteRepository.revokeSharing(listId)
    }

    /**
     * A list is shared while its first page carries a shareable link.
     */
    override suspend fun isListShared(listId: String): Boolean =
        observeListDetail(listId).filterSuccess().firstOrNull()?.shareableLink != null

    /**
     * Refresh a shared wishlist detail directly using the wishlist code
     */
    override suspend fun refreshFavoriteList(
        wishlistCode: String,
        sort: String,
        sortOrder: String
    ): Boolean {
        val result = favoriteRepository.refreshSharedFavoriteListDetail(wishlistCode, sort, sortOrder)
        // A success increments wishlistCountState, which restarts both the pageListItems and the
        // pageWishlistItems flows of this instance, not only the one for this code.
        if (result)
            wishlistCountState.value = wishlistCountState.value + 1
        return result
    }

    override suspend fun removeItem(itemId: Int): Boolean {
        val result = favoriteRepository.getListItem(itemId)
        return result.success == true
    }

    /**
     * Returns null on success, otherwise the exception's message, or its description when it has
     * none.
     */
    override suspend fun createList(listId: String, listName: String): String? {
        return try {
            // Any exception from renameList is returned as text instead of being thrown.
            favoriteRepository.renameList(listId, listName)
            null
        } catch (e: Exception) {
            e.message ?: e.toString()
        }
    }

    override suspend fun updateFavoriteItem(
        itemId: Int,
        rating: Int,
        comment: String,
        listId: String,
        sort: String,
        sortOrder: String
    ): Boolean {
        // The list detail is refreshed only after the rating is stored. The return value reflects
        // the rating call alone, not the refresh.
        val result = favoriteRepository.submitItemRating(itemId, rating, comment)
        val isSuccess = result.success == true
        if (isSuccess) {
            refreshFavoriteListDetail(listId = listId, sort = sort, sortOrder = sortOrder)
        }
        return isSuccess
    }

    override suspend fun refreshFavoriteListDetail(
        listId: String,
        sort: String,
        sortOrder: String
    ): Boolean {
        val result = favoriteRepository.refreshFavoriteListDetail(listId, sort, sortOrder)
        // MutableStateFlow ignores a value equal to its current one, so the increment guarantees a
        // new emission, and flatMapLatest then reruns getFavoriteListDetailInternal.
        if (result)
            wishlistCountState.value = wishlistCountState.value + 1
        return result
    }

    override fun observeWishlistItems(
        wishlistCode: String,
        searchToken: SearchToken
    ): Flow<SearchCriteria> {
        // Always uses the default sort. Sort changes are applied by the page requests, not here.
        val sortPair = Pair("added_at", "DESC")

        val wishlistFlow =
            favoriteRepository.getSharedFavoriteList(wishlistCode, sortPair.first, sortPair.second).filterSuccess()

        // Each successful response yields criteria built from the SKUs of the items that response
        // carries.
        return wishlistFlow.map { wishlistResponse ->
            buildSkuSearchCriteria(wishlistResponse)
        }
    }

    override fun pageListItems(
        searchToken: SearchToken,
        currentPage: Flow<Int>,
        listId: String
    ): Flow<Result<FetchedFavoriteListDetailViewData, Throwable>> {
        // Every wishlistCountState value, including the initial 0, starts a fresh detail load and
        // cancels the previous one.
        return wishlistCountState.flatMapLatest {
            getFavoriteListDetailInternal(searchToken, currentPage, listId)
        }
    }

    override fun pageWishlistItems(
        searchToken: SearchToken,
        currentPage: Flow<Int>,
        wishlistCode: String
    ): Flow<Result<FetchedFavoriteListDetailViewData, Throwable>> {
        // Uses the same counter, so a refresh of either kind of list also reloads this shared
        // detail.
        return wishlistCountState.flatMapLatest {
            getSharedFavoriteListDetailInternal(searchToken, currentPage, wishlistCode)
        }
    }

    override fun observeListDetail(
        listId: String,
    ): Flow<Result<FavoriteListMetadata, Throwable>> {
        // Metadata is read from page 1 with the default sort, and only successes are mapped.
        // isListShared reads the first successful value of this flow.
        return favoriteRepository.getFavoriteListPaginated(
            listId = listId,
            page = 1,
            pageSize = PAGE_SIZE,
            sort = "added_at",
            sortOrder = "DESC"
        ).mapSuccess { wishlistResponse ->
            FavoriteListMetadata(
                name = wishlistResponse.name,
                itemsCount = wishlistResponse.itemsCount,
                shareableLink = wishlistResponse.shareableLink
            )
        }
    }
}
