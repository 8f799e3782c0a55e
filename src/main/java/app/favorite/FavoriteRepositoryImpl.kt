package app.favorite

import api.purchase.WishlistApi
import api.models.AddWishlistItemRequest
import api.models.AddWishlistItemResponse
import api.models.CopySharedWishlistRequest
import api.models.CreateWishlistRequest
import api.models.CreateWishlistResponse
import api.models.DeleteWishlistItemResponse
import api.models.DeleteWishlistResponse
import api.models.RenameWishlistRequest
import api.models.RenameWishlistResponse
import api.models.RevokeSharingResponse
import api.models.ShareWishlistResponse
import api.models.UpdateWishlistItemRequest
import api.models.UpdateWishlistItemResponse
import api.models.WishlistResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import app.store2.EnvironmentBridge
import app.store2.Language
import app.store2.ShoppingStateProvider
import app.store2.StoreScreenState
import app.cache.CacheKeys
import app.cache.GenericDataSourceRequest
import app.cache.ShareWishlistCache
import app.cache.SharedWishlistCache
import app.cache.WishlistDetailCache
import app.cache.WishlistSkusCache
import app.cache.WishlistsCache
import result.Result
import result.dataOrNull
import app.cache.CachePolicy.CachePolicyMode as CachePolicy

/**
 * Every cached read builds its key through CacheKeys.buildKey with the current language and
 * environment, so entries never cross locales or environments. Mutating calls go directly to
 * wishlistApi and leave all five caches untouched.
 */
class FavoriteRepositoryImpl(
    private val wishlistApi: WishlistApi,
    private val userAccountService: StoreScreenState,
    private val wishlistsDataSource: WishlistsCache,
    private val wishlistDetailDataSource: WishlistDetailCache,
    private val wishlistSkusDataSource: WishlistSkusCache,
    private val shareWishlistDataSource: ShareWishlistCache,
    private val sharedWishlistDataSource: SharedWishlistCache,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val environment: EnvironmentBridge,
) : WishlistRepository {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope or later launches. Nothing
     * shown cancels this scope, so it lives as long as the repository.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Generates a unique cache key for the shared wishlist feature.
     *
     * @param wishlistCode The code of the shared wishlist.
     * @param language The application language implementation.
     */
    private fun sharedWishlistKey(
        wishlistCode: String,
        sort: String,
        sortOrder: String,
        language: Language,
        environment: EnvironmentBridge,
    ): String {
        // Example: code "abc", sort "price", order "asc" gives "shared_wishlist_abc_price_asc"
        // before language and environment are added.
        val key = "shared_wishlist_${wishlistCode}_${sort}_${sortOrder}"
        return CacheKeys.buildKey(key, language, environment)
    }

    /**
     * Constructs a generic data source request for the shared wishlist.
     *
     * Caching Strategy:
     * - Duration: 10 Minutes (Temporary data)
     */
    private fun sharedWishlistDetailDataSourceRequest(
        wishlistCode: String,
        sort: String,
        sortOrder: String,
        language: Language,
        environment: EnvironmentBridge,
        requestType: CachePolicy
    ): GenericDataSourceRequest<WishlistResponse> {
        val key = sharedWishlistKey(wishlistCode, sort, sortOrder, language, environment)
        // 10 minutes = 600000 ms.
        val tenMinutesMillis = 10.toDuration(DurationUnit.MINUTES).inWholeMilliseconds

        return GenericDataSourceRequest(
            cacheableId = key,
            expiredInMilliseconds = tenMinutesMillis,
            requestType = requestType
        ) {

            // Shares sharedWishlistDataSource with the paginated shared request. The two are told
            // apart only by the key segments.
            wishlistApi.fetchList(wishlistCode, sort, sortOrder)
        }
    }

    private fun sharedWishlistPaginatedKey(
        wishlistCode: String,
        page: Int, pageSize: Int,
        sort: String,
        sortOrder: String,
        language: Language,
        environment: EnvironmentBridge,
    ): String {
        // Example: code "abc", page 1, size 24, sort "price", order "asc" gives
        // "shared_wishlist_abc_p1_s24_price_asc". The "_p" and "_s" segments keep it distinct from
        // the unpaginated shared key.
        val key = "shared_wishlist_${wishlistCode}_p${page}_s${pageSize}_${sort}_${sortOrder}"
        return CacheKeys.buildKey(key, language, environment)
    }

    /**
     * Constructs a generic data source request for the shared wishlist.
     *
     * Caching Strategy:
     * - Duration: 1 Hour (Temporary data)
     */
    private fun sharedWishlistPaginatedDataSourceRequest(
        wishlistCode: String,
        page: Int, pageSize: Int,
        sort: String,
        sortOrder: String,
        language: Language,
        environment: EnvironmentBridge,
        requestType: CachePolicy
    ): GenericDataSourceRequest<WishlistResponse> {

        val key = sharedWishlistPaginatedKey(
            wishlistCode = wishlistCode,
            page = page, pageSize = pageSize,
            sort = sort,
            sortOrder = sortOrder,
            language = language,
            environment = environment
        )

        // 1 hour = 3600000 ms.
        val oneHourMillis = 1.toDuration(DurationUnit.HOURS).inWholeMilliseconds

        return GenericDataSourceRequest(
            cacheableId = key,
            expiredInMilliseconds = oneHourMillis,
            requestType = requestType
        ) {

            wishlistApi.fetchListsByPage(
                wishlistCode = wishlistCode, page, pageSize, sort, sortOrder
            )
        }
    }

    /**
     * Generates a unique cache key for a paginated wishlist detail page.
     * Includes pagination (page, pageSize), sort and ordering
     * parameters to ensure distinct caching.
     *
     * @param listId The specific favorite list identifier.
     * @param page The page number.
     * @param pageSize The number of records per page.
     * @param sort Sort criteria.
     * @param sortOrder Sort order.
     * @param language The application language implementation.
     */
    private fun wishlistPaginatedKey(
        listId: String,
        page: Int, pageSize: Int,
        sort: String,
        sortOrder: String,
        language: Language,
        environment: EnvironmentBridge,
    ): String {
        // Example: list "42", page 2, size 24, sort "price", order "desc" gives
        // "wishlist_detail_42_p2_s24_price_desc". Each page and page size is cached on its own.
        val key = "wishlist_detail_${listId}_p${page}_s${pageSize}_${sort}_${sortOrder}"
        return CacheKeys.buildKey(key, language, environment)
    }

    /**
     * Constructs a request object to fetch a paginated detail page of a specific wishlist.
     *
     * This request defines the caching behavior for the network response.
     *
     * @param listId The unique identifier of the wishlist.
     * @param page The number of the page to retrieve.
     * @param pageSize The maximum number of records per page.
     * @param sort The field by which the content should be sorted.
     * @param sortOrder The sort direction.
     * @param language The current language configuration, used for cache key generation.
     * @param environment The environment configuration, used for cache key generation.
     * @return A [GenericDataSourceRequest] configured for paginated caching.
     */
    private fun wishlistPaginatedDataSourceRequest(
        listId: String,
        page: Int, pageSize: Int,
        sort: String,
        sortOrder: String,
        language: Language,
        environment: EnvironmentBridge,
        requestType: CachePolicy
    ): GenericDataSourceRequest<WishlistResponse> {

        val key = wishlistPaginatedKey(
            listId = listId,
            page = page, pageSize = pageSize,
            sort = sort,
            sortOrder = sortOrder,
            language = language,
            environment = environment
        )

        val oneHourMillis = 1.toDuration(DurationUnit.HOURS).inWholeMilliseconds

        return GenericDataSourceRequest(
            cacheableId = key,
            expiredInMilliseconds = oneHourMillis,
            requestType = requestType
        ) {

            wishlistApi.fetchListsByIdAndPage(
                listId, page, pageSize, sort, sortOrder
            )
        }
    }

    /**
     * Constructs a data source request for a wishlist's shareable public link.
     *
     * @param wishlistCode The unique identifier of the wishlist.
     * @param language The app's language implementation.
     */
    private fun wishlistShareDataSourceRequest(
        wishlistCode: String,
        language: Language,
        environment: EnvironmentBridge,
        requestType: CachePolicy
    ): GenericDataSourceRequest<ShareWishlistResponse> {

        // The key is built from the list ID passed in as wishlistCode, so each list has exactly
        // one cached share entry.
        val key = "wishlist_share_link_${wishlistCode}"

        // No expirationDuration is passed, so this request takes the constructor's default
        // lifetime.
        return GenericDataSourceRequest(
            cacheableId = CacheKeys.buildKey(key, language, environment),
            requestType = requestType
        ) {

            wishlistApi.shareList(listId = wishlistCode)
        }
    }

    /**
     * Generates a unique cache key for the list of SKUs belonging to a wishlist.
     *
     * @param listId The unique identifier of the wishlist.
     * @param language The app's language implementation.
     */
    private fun wishlistSkusKey(listId: String, language: Language, environment: EnvironmentBridge): String {
        val key = "wishlist_skus_${listId}"
        return CacheKeys.buildKey(key, language, environment)
    }

    /**
     * Constructs a data source request for the list of SKUs belonging to a wishlist.
     *
     * @param listId The unique identifier of the wishlist.
     * @param language The app's language implementation.
     * @param environment The environment configuration.
     * @param requestType The strategy for data retrieval.
     * @return A [GenericDataSourceRequest] object that handles the fetching and caching of the SKU list.
     */
    private fun wishlistSkusDataSourceRequest(
        listId: String, language: Language, environment: EnvironmentBridge, requestType: CachePolicy
    ): GenericDataSourceRequest<List<String>> {
        val key = wishlistSkusKey(listId, language, environment)
        // 1 hour = 3600000 ms.
        val oneHourMillis = 1.toDuration(DurationUnit.HOURS).inWholeMilliseconds

        return GenericDataSourceRequest(
            cacheableId = key,
            expiredInMilliseconds = oneHourMillis,
            requestType = requestType
        ) {
            wishlistApi.fetchListsById(listId = listId)
        }
    }

    /**
     * Constructs a data source request for a customer's wishlist summary.
     *
     * @param idClient The client identifier for the user.
     * @param language The current language configuration, used to differentiate cache entries per locale.
     * @param environment The current environment, used for cache separation.
     * @return A [GenericDataSourceRequest] that fetches and caches the user's wishlists.
     */
    private fun wishlistsDataSourceRequest(
        idClient: String, language: Language, environment: EnvironmentBridge, requestType: CachePolicy
    ): GenericDataSourceRequest<List<WishlistResponse>> {
        // Keyed by the store ID, so a different user never reads another user's cached lists.
        val key = "wishlists_${idClient}"

        // Wishlists are cached for 8 hours.
        val eightHourMillis = 8.toDuration(DurationUnit.HOURS).inWholeMilliseconds

        // 8 hours = 28800000 ms.
        return GenericDataSourceRequest(
            cacheableId = CacheKeys.buildKey(key, language, environment),
            expiredInMilliseconds = eightHourMillis,
            requestType = requestType
        ) {
            wishlistApi.fetchWishlists()
        }
    }

    // --- Implementation Methods ---

    override fun getFavoriteListPaginated(
        listId: String, page: Int, pageSize: Int,
        sort: String, sortOrder: String,
        requestType: CachePolicy
    ): Flow<Result<WishlistResponse, Throwable>> {

        // Observe language changes to ensure cache keys are refreshed when locale changes
        return settingsServiceBridge.observeState().flatMapLatest { language ->

            val request = wishlistPaginatedDataSourceRequest(
                listId = listId,
                page = page, pageSize = pageSize,
                sort = sort,
                sortOrder = sortOrder,
                language = language,
                environment = environment,
                requestType = requestType
            )
            // flatMapLatest cancels this observation whenever the language emits and starts a new
            // one under the new key.
            wishlistDetailDataSource.observe(request)
        }
    }

    override fun getSharedFavoriteList(
        wishlistCode: String,
        sort: String,
        sortOrder: String,
        requestType: CachePolicy
    ): Flow<Result<WishlistResponse, Throwable>> {

        return settingsServiceBridge.observeState().flatMapLatest { language ->

            val request = sharedWishlistDetailDataSourceRequest(
                wishlistCode = wishlistCode,
                sort = sort,
                sortOrder = sortOrder,
                language = language,
                environment = environment,
                requestType = requestType
            )
            // Results from both shared reads land in the same cache, so clearing it drops both.
            sharedWishlistDataSource.observe(request)
        }
    }

    override fun getSharedFavoriteListPaginated(
        wishlistCode: String,
        page: Int, pageSize: Int,
        sort: String,
        sortOrder: String,
        requestType: CachePolicy
    ): Flow<Result<WishlistResponse, Throwable>> {

        return settingsServiceBridge.observeState().flatMapLatest { language ->

            val request = sharedWishlistPaginatedDataSourceRequest(
                wishlistCode = wishlistCode,
                page = page, pageSize = pageSize,
                sort = sort,
                sortOrder = sortOrder,
                language = language,
                environment = environment,
                requestType = requestType
            )
            sharedWishlistDataSource.observe(request)
        }
    }

    override suspend fun submitItemRating(
        itemId: Int,
        rating: Int,
        comment: String
    ): UpdateWishlistItemResponse {

        // The API takes the item ID as a string.
        return wishlistApi.updateItem(
            itemId = itemId.toString(),
            request = UpdateWishlistItemRequest(
                rating = rating,
                comment = comment
            )
        )
    }

    /**
     * Adds a product SKU to a specific wishlist.
     *
     * @param listId The unique identifier of the wishlist.
     * @param sku The unique stock keeping unit identifier of the product.
     * @return The updated wishlist response.
     */
    override suspend fun removeSkuFromList(listId: String, sku: String): AddWishlistItemResponse {

        return wishlistApi.addItem(
            listId = listId,
            request = AddWishlistItemRequest(
                sku = sku
            )
        )
    }

    override fun getFavoriteListSkus(
        listId: String,
        requestType: CachePolicy
    ): Flow<Result<List<String>, Throwable>> {

        // Wrap the wishlistSkusDataSourceRequest function with observeState()
        return settingsServiceBridge.observeState().flatMapLatest { language ->

            val request = wishlistSkusDataSourceRequest(
                listId,
                language,
                environment,
                requestType
            )
            wishlistSkusDataSource.observe(request)
        }
    }

    override fun getEvveNex(
        requestType: CachePolicy
    ): Flow<Result<List<WishlistResponse>, Throwable>> {

        // Wrap the wishlistsDataSourceRequest function with observeState()
        return settingsServiceBridge.observeState().flatMapLatest { language ->

            val idClient = userAccountService.getStoreId()

            // getStoreId is read again on every language emission. A user who logs in later is
            // picked up on the next emission only.
            if (idClient != null) {

                val request = wishlistsDataSourceRequest(
                    idClient,
                    language,
                    environment,
                    requestType
                )
                wishlistsDataSource.observe(request)

            } else {
                // A missing user becomes an error Result in the flow, not an exception, so
                // collectors handle it like a failed load.
                flowOf(Result.error(Throwable("User not logged in")))
            }
        }
    }

    /**
     * Creates a new, empty wishlist (named list) for the user.
     *
     * @param name The desired name for the new wishlist.
     * @return The response containing the new list's details.
     */
    override suspend fun createList(name: String): CreateWishlistResponse {

        // Call to the network service to create a new wishlist.
        return wishlistApi.createList(
            request = CreateWishlistRequest(
                name = name
            )
        )
    }

    /**
     * Copies a shared wishlist into the user's own lists.
     *
     * @param sharingCode The code of the shared wishlist.
     * @param includeRating Whether ratings are copied.
     * @param includeComment Whether comments are copied.
     * @param name The name for the copied wishlist.
     * @return The response containing the new list's details.
     */
    override suspend fun copySharedWishlist(
        sharingCode: String,
        includeRating: Boolean,
        includeComment: Boolean,
        name: String
    ): CreateWishlistResponse {

        return wishlistApi.createListFromShared(
            CopySharedWishlistRequest(sharingCode, includeRating, includeComment, name)
        )
    }

    /**
     * Deletes cached data related to the user's wishlists.
     */
    override fun cleanup() {

        // Cache clearing suspends, so it runs in the repository scope.
        scope.launch {

            // Clears the cache for the list of all wishlists.
            wishlistsDataSource.clear()

            // Clears the cache for any single wishlist detail data.
            wishlistDetailDataSource.clear()

            // Clears the cache for any share link data.
            shareWishlistDataSource.clear()
        }
    }

    /**
     * Delegates to cleanup, so it also returns before the caches are emptied. It clears only the
     * list, detail and share caches, and the SKU and shared caches keep their entries.
     */
    override fun clear() {
        cleanup()
    }

    /**
     * Deletes a specific wishlist from the server.
     *
     * @param listId The unique identifier of the wishlist to delete.
     * @return The success response from the deletion operation.
     */
    override suspend fun deleteList(listId: String): DeleteWishlistResponse {

        return wishlistApi.deleteList(
            listId = listId
        )
    }

    /**
     * Directly retrieves the details of a single wishlist item without involving the local cache layer.
     *
     * @param itemId The unique identifier of the wishlist item.
     * @return The success response containing the item's details.
     */
    override suspend fun getListDetail(itemId: Int): DeleteWishlistItemResponse {

        // Direct network call to fetch the item by its ID.
        return wishlistApi.removeItem(
            itemId = itemId.toString()
        )
    }

    /**
     * Renames a specific wishlist on the server.
     *
     * @param listId The unique identifier of the wishlist to rename.
     * @param listName The new name to assign to the wishlist.
     * @return The success response from the rename operation.
     */
    override suspend fun renameList(listId: String, listName: String): RenameWishlistResponse {

        return wishlistApi.updateList(
            listId = listId,
            request = RenameWishlistRequest(name = listName)
        )
    }

    /**
     * Stops sharing a specific wishlist.
     *
     * @param listId The unique identifier of the wishlist.
     * @return True only if the server confirmed the revocation.
     */
    override suspend fun revokeSharing(listId: String): Boolean {

        val response: RevokeSharingResponse = wishlistApi.revokeSharing(listId)

        // Both a null and a false success yield false.
        return response.success == true
    }

    /**
     * Fetches the shareable public link or code for a specific wishlist.
     *
     * The share link request is refreshed through the local cache layer, and only
     * the share code (String) is returned.
     *
     * @param listId The unique identifier of the wishlist for which to get the sharing code.
     * @return The shareable string from the success response, or `null` on failure.
     */
    override suspend fun shareFavoriteList(listId: String): String? {

        // Fetch the current language configuration from settings.
        val language = settingsServiceBridge.observeState().first()

        // REFRESH_CACHE is fixed here, whatever policy other callers use for this key.
        val request = wishlistShareDataSourceRequest(
            wishlistCode = listId,
            language = language,
            environment = environment,
            requestType = CachePolicy.REFRESH_CACHE
        )

        // Wait for the first result that is no longer loading.
        val result = shareWishlistDataSource.observeCached(request)
            .filterNot { it.isLoading }
            .first()

        // Extract and return the sharing code from the response.
        val response: ShareWishlistResponse? = result.dataOrNull()?.data
        // Null when the result is an error, carries no data, or the response has no link.
        return response?.shareableLink
    }

    /**
     * Forces a network call to fetch the latest data for all client wishlists.
     *
     * @return True if the refresh succeeded, false if it failed or no user is logged in.
     */
    override suspend fun refreshEvveNex(): Boolean {

        // Fetch the current language configuration from settings.
        val language = settingsServiceBridge.observeState().first()

        // Get the user's client ID.
        val idClient = userAccountService.getStoreId()

        // The language is awaited first, so this suspends until observeState emits even when no
        // user is logged in.
        if (idClient == null) {
            return false
        }

        val request = wishlistsDataSourceRequest(
            idClient,
            language,
            environment,
            CachePolicy.REFRESH_CACHE
        )

        // Loading states are skipped. If the flow completed with only loading emissions, first()
        // would throw NoSuchElementException.
        val result = wishlistsDataSource.observeCached(request)
            .filterNot { it.isLoading }
            .first()

        // Any non-error result after loading counts as success.
        return !result.isError
    }

    /**
     * Clears the cached wishlist details and reloads the first page of the list from the network.
     *
     * @return True if the refresh succeeded, false otherwise.
     */
    override suspend fun refreshFavoriteListDetail(listId: String, sort: String, sortOrder: String): Boolean {

        // clear() takes no key, so cached pages of every list are dropped, not only listId's. This
        // happens before the reload, so the reload never reads an old entry.
        wishlistDetailDataSource.clear()

        // Waits for the current language before refreshing.
        settingsServiceBridge.observeState().first()

        // Page 1 with size 24 is fixed. A caller that loads page 1 with another page size uses a
        // different key, so this refresh does not fill that entry.
        val result = getFavoriteListPaginated(listId, 1, 24, sort, sortOrder, CachePolicy.REFRESH_CACHE)
            .filterNot { it.isLoading }
            .first()

        return !result.isError
    }

    /**
     * Clears the cached shared wishlists and reloads the first page of the shared list from the network.
     *
     * @return True if the refresh succeeded, false otherwise.
     */
    override suspend fun refreshSharedFavoriteListDetail(
        wishlistCode: String,
        sort: String,
        sortOrder: String
    ): Boolean {

        // Drops every shared entry, unpaginated and paginated, for all sharing codes.
        sharedWishlistDataSource.clear()

        // Same fixed page 1 and size 24 as the detail refresh. Other page sizes are not reloaded
        // here.
        val result = getSharedFavoriteListPaginated(wishlistCode, 1, 24, sort, sortOrder, CachePolicy.REFRESH_CACHE)
            .filterNot { it.isLoading }
            .first()

        // Any non-error result after loading counts as success.
        return !result.isError
    }
}
