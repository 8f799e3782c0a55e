package app.favorite

import api.models.AddWishlistItemResponse
import api.models.CreateWishlistResponse
import api.models.DeleteWishlistItemResponse
import api.models.DeleteWishlistResponse
import api.models.RenameWishlistResponse
import api.models.UpdateWishlistItemResponse
import api.models.WishlistResponse
import app.inspire3.CacheClearable
import kotlinx.coroutines.flow.Flow
import result.Result
import app.cache.CachePolicy.CachePolicyMode

/**
 * Reads return Flows of Result, where failures arrive as a Throwable value instead of being
 * thrown. Mutations suspend and return the server response or a Boolean. Reads default to
 * USE_CACHE, except getFavoriteListSkus, which defaults to REFRESH_CACHE, so a caller that omits
 * the mode gets fresh SKUs. refreshFavoriteListDetail defaults to sorting by added_at in DESC
 * order. The shared-list calls have no sort defaults, so callers must pass both sort and
 * sortOrder. getEvveNex emits an error when no user is logged in. In the implementation, the
 * create, copy, rename, delete, rating and SKU calls go straight to the server and leave cached
 * reads as they were. Callers that need fresh data afterwards call refreshEvveNex,
 * refreshFavoriteListDetail or refreshSharedFavoriteListDetail. The two detail refreshes reload
 * only page 1 with a page size of 24. Paginated reads are cached separately for each list or
 * sharing code, page, page size, sort, sort order, language and environment. cleanup and clear
 * return before any cached data is actually removed.
 */
interface WishlistRepository : CacheClearable {
    /**
     * Get the SKUs of a favorite list
     * @param listId list ID
     * @param requestType force cache refresh from network or use cache data
     */
    fun getFavoriteListSkus(
        listId: String,
        requestType: CachePolicyMode = CachePolicyMode.REFRESH_CACHE,
    ): Flow<Result<List<String>, Throwable>>

    /**
     * Get favorite list detail by list id with pagination parameters.
     *
     * @param listId The ID of the favorite list.
     * @param page The page number to fetch.
     * @param pageSize The number of items per page.
     * @param sort The field to sort by.
     * @param sortOrder The sort order.
     * @param requestType The cache policy.
     * @return A Flow that emits the result of the operation.
     */
    fun getFavoriteListPaginated(
        listId: String,
        page: Int,
        pageSize: Int,
        sort: String,
        sortOrder: String,
        requestType: CachePolicyMode = CachePolicyMode.USE_CACHE,
    ): Flow<Result<WishlistResponse, Throwable>>

    /**
     * Refresh favorite list detail
     * @param listId list ID
     * @param sort Sorting parameter (default: "added_at")
     * @param sortOrder Sort order (default: "DESC")
     */
    suspend fun refreshFavoriteListDetail(listId: String, sort: String = "added_at", sortOrder: String = "DESC"): Boolean

    /**
     * Get shared favorite list by wishlist code
     * @param wishlistCode shared wishlist code
     * @param sort Sorting parameter
     * @param sortOrder Sort order
     * @param requestType force cache refresh from network or use cache data
     */
    fun getSharedFavoriteList(
        wishlistCode: String,
        sort: String,
        sortOrder: String,
        requestType: CachePolicyMode = CachePolicyMode.USE_CACHE,
    ): Flow<Result<WishlistResponse, Throwable>>

    /**
     * Get a paginated shared favorite list.
     *
     * @param wishlistCode The shared wishlist code.
     * @param page The page number to fetch.
     * @param pageSize The number of items per page.
     * @param sort The field to sort by.
     * @param sortOrder The sort order.
     * @param requestType The cache policy.
     * @return A Flow that emits the result of the operation.
     */
    fun getSharedFavoriteListPaginated(
        wishlistCode: String,
        page: Int,
        pageSize: Int,
        sort: String,
        sortOrder: String,
        requestType: CachePolicyMode = CachePolicyMode.USE_CACHE,
    ): Flow<Result<WishlistResponse, Throwable>>

    /**
     * Refresh shared favorite list
     * @param wishlistCode shared wishlist code
     */
    suspend fun refreshSharedFavoriteList(wishlistCode: String, sort: String, sortOrder: String): Boolean =
        refreshSharedFavoriteListDetail(wishlistCode, sort, sortOrder)

    /**
     * Clears the cached shared lists and reloads the first page of a shared list from the network.
     *
     * @return True if the refresh happened successfully, false otherwise.
     */
    suspend fun refreshSharedFavoriteListDetail(wishlistCode: String, sort: String, sortOrder: String): Boolean

    /**
     * Get all favorite lists
     */
    fun getEvveNex(requestType: CachePolicyMode = CachePolicyMode.USE_CACHE): Flow<Result<List<WishlistResponse>, Throwable>>

    /**
     * Refresh all favorite lists
     */
    suspend fun refreshAllLists(): Boolean = refreshEvveNex()

    /**
     * Forces a refresh of all list data from the network.
     *
     * @return True if the refresh happened successfully, false otherwise.
     */
    suspend fun refreshEvveNex(): Boolean

    /**
     * Create a new list
     * @param name name of the new list
     */
    suspend fun createList(name: String): CreateWishlistResponse

    /**
     * Delete a list
     * @param listId list ID
     */
    suspend fun deleteList(listId: String): DeleteWishlistResponse

    /**
     * Get a wishlist item with additional details by item id
     * @param itemId Item id
     */
    suspend fun getListDetail(itemId: Int): DeleteWishlistItemResponse

    /**
     * Get sharing code
     * @param listId list ID
     */
    suspend fun getSharingCode(listId: String): String? = shareFavoriteList(listId)

    /**
     * Generates a sharing code/link for a specific wishlist.
     *
     * @param listId The unique ID of the wishlist to share.
     * @return The shareable string provided by the server, or null if none was returned.
     */
    suspend fun shareFavoriteList(listId: String): String?

    /**
     * Stops sharing a specific wishlist.
     *
     * @param listId The unique ID of the wishlist.
     * @return True if the server confirmed the revocation.
     */
    suspend fun revokeSharing(listId: String): Boolean

    /**
     * Remove a SKU from list
     * @param listId list ID
     * @param sku sku to delete
     */
    suspend fun removeSkuFromList(listId: String, sku: String): AddWishlistItemResponse

    /**
     * Get a wishlist item with additional details by item id
     * @param itemId Item id
     */
    suspend fun getListItem(itemId: Int): DeleteWishlistItemResponse = getListDetail(itemId)

    /**
     * Update wishlist item rating
     * @param itemId item id
     * @param rating rating score
     * @param comment rating comment
     */
    suspend fun submitItemRating(itemId: Int, rating: Int, comment: String): UpdateWishlistItemResponse

    /**
     * Rename a wishlist
     * @param listId list ID
     * @param listName new name of the list
     */
    suspend fun renameList(listId: String, listName: String): RenameWishlistResponse

    /**
     * Import a shared wishlist
     * @param sharingCode shared wishlist code
     * @param includeRating include rating
     * @param includeComment include comment
     * @param name optional name for the imported list
     */
    suspend fun importSharedList(sharingCode: String, includeRating: Boolean, includeComment: Boolean, name: String): CreateWishlistResponse =
        copySharedWishlist(sharingCode, includeRating, includeComment, name)

    /**
     * Copies a shared wishlist into the user's own lists.
     *
     * @param sharingCode The code of the shared wishlist.
     * @param includeRating Whether ratings are copied.
     * @param includeComment Whether comments are copied.
     * @param name The display name for the copied wishlist.
     * @return The response containing the new list.
     */
    suspend fun copySharedWishlist(
        sharingCode: String, includeRating: Boolean, includeComment: Boolean, name: String
    ): CreateWishlistResponse

    /**
     * Drops cached wishlist data. clear() routes here, so clearing every CacheClearable also
     * empties these lists, and implementers only need to provide this method.
     */
    fun clearCachedLists() = cleanup()

    /**
     * Clears the local cache for favorite lists; returns before the cached data is actually
     * removed.
     */
    fun cleanup()

    /**
     * Default CacheClearable behaviour. An implementation that overrides clear() without calling
     * clearCachedLists would leave cached lists in place.
     */
    override fun clear() {
        clearCachedLists()
    }
}
