package app.favorite

import api.models.AddWishlistItemResponse
import api.models.CreateWishlistResponse
import api.models.DeleteWishlistItemResponse
import api.models.DeleteWishlistResponse
import api.models.RenameWishlistResponse
import api.models.UpdateWishlistItemResponse
import api.models.WishlistResponse
import kotlinx.coroutines.flow.Flow
import result.Result
import app.cache.CachePolicy.CachePolicyMode as CachePolicy

/**
 * Contract for favorite lists. Methods that take a CachePolicy return a Flow of Result, so
 * failures arrive as an error Result rather than being thrown. For example, getEvveNex emits
 * an error when no user is logged in. The suspend methods return the server response types
 * directly. The refresh methods report their outcome as a Boolean. In the implementation, the
 * create, copy, rename, delete, rating and SKU calls go straight to the server and leave cached
 * reads as they were. Callers that need fresh data afterwards call refreshEvveNex,
 * refreshFavoriteListDetail or refreshSharedFavoriteListDetail. The two detail refreshes reload
 * only page 1 with a page size of 24. Paginated reads are cached separately for each list or
 * sharing code, page, page size, sort, sort order, language and environment. Changing any one of
 * these values reads a different entry. cleanup and clear return before any cached data is
 * actually removed.
 */
interface WishlistRepository {

    /**
     * Retrieves details for a specific favorite list.
     *
     * @param listId The unique ID of the list.
     * @param requestType Strategy for data retrieval (cache vs network).
     * @return A Flow of the response.
     */
    fun getFavoriteListPaginated(
        listId: String, page: Int, pageSize: Int,
        sort: String, sortOrder: String, requestType: CachePolicy
    ): Flow<Result<WishlistResponse?, Throwable>>

    /**
     * Retrieves details for a publicly shared favorite list using its unique sharing code.
     *
     * @param wishlistCode The code provided for sharing the wishlist.
     * @param requestType Strategy for data retrieval (cache vs network).
     * @return A Flow of the response.
     */
    fun getSharedFavoriteList(
        wishlistCode: String, sort: String, sortOrder: String, requestType: CachePolicy
    ): Flow<Result<WishlistResponse?, Throwable>>

    /**
     * Submits a rating for a specific item.
     *
     * @param itemId The unique ID of the wishlist item.
     * @param rating The rating value (e.g., 3).
     * @param comment The review text.
     * @return The updated item response from the server.
     */
    suspend fun submitItemRating(
        itemId: Int, rating: Int, comment: String
    ): UpdateWishlistItemResponse

    /**
     * Adds a product SKU to a specific wishlist.
     *
     * @param listId The unique ID of the wishlist.
     * @param sku The unique stock keeping unit identifier of the product.
     * @return The updated wishlist response.
     */
    suspend fun removeSkuFromList(listId: String, sku: String): AddWishlistItemResponse

    /**
     * Retrieves the list of SKUs currently present in a specific wishlist.
     *
     * @param listId The unique ID of the list.
     * @param requestType Strategy for data retrieval.
     * @return A Flow containing the list of SKUs or null.
     */
    fun getFavoriteListSkus(
        listId: String,
        requestType: CachePolicy
    ): Flow<Result<List<String>?, Throwable>>

    /**
     * Retrieves all favorite lists for the user.
     *
     * @param requestType Strategy for data retrieval.
     * @return A Flow containing the list of [WishlistResponse] objects, or an error when no user is logged in.
     */
    fun getEvveNex(
        requestType: CachePolicy
    ): Flow<Result<List<WishlistResponse>?, Throwable>>

    /**
     * Creates a new favorite list.
     *
     * @param name The display name for the new wishlist.
     * @return The response containing the new list ID.
     */
    suspend fun createList(name: String): CreateWishlistResponse

    /**
     * Deletes a specific wishlist.
     *
     * @param listId The unique ID of the wishlist to delete.
     * @return The deletion response status.
     */
    suspend fun deleteList(listId: String): DeleteWishlistResponse

    /**
     * Fetches detailed information for a single item within a list.
     *
     * @param itemId The unique ID of the wishlist item.
     * @return The response containing the item's details.
     */
    suspend fun getListDetail(itemId: Int): DeleteWishlistItemResponse

    /**
     * Renames an existing wishlist.
     *
     * @param listId The unique ID of the wishlist to rename.
     * @param listName The new display name.
     * @return The rename operation response.
     */
    suspend fun renameList(listId: String, listName: String): RenameWishlistResponse

    /**
     * Generates a sharing code/link for a specific wishlist.
     *
     * @param listId The unique ID of the wishlist to share.
     * @return The shareable string provided by the server, or null if none was returned.
     */
    suspend fun shareFavoriteList(listId: String): String?

    /**
     * Clears the local cache for favorite lists.
     */
    fun cleanup()

    /**
     * Forces a refresh of all list data from the network.
     *
     * @return True if the refresh happened successfully, false otherwise.
     */
    suspend fun refreshEvveNex(): Boolean

    /**
     * Retrieves a page of a publicly shared favorite list.
     *
     * @param wishlistCode The code provided for sharing the wishlist.
     * @param requestType Strategy for data retrieval (cache vs network).
     * @return A Flow of the response.
     */
    fun getSharedFavoriteListPaginated(
        wishlistCode: String, page: Int, pageSize: Int,
        sort: String, sortOrder: String, requestType: CachePolicy
    ): Flow<Result<WishlistResponse?, Throwable>>

    /**
     * Stops sharing a specific wishlist.
     *
     * @param listId The unique ID of the wishlist.
     * @return True if the server confirmed the revocation.
     */
    suspend fun revokeSharing(listId: String): Boolean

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
     * Clears the cached detail of a list and reloads its first page from the network.
     *
     * @return True if the refresh happened successfully, false otherwise.
     */
    suspend fun refreshFavoriteListDetail(listId: String, sort: String, sortOrder: String): Boolean

    /**
     * Clears the cached shared lists and reloads the first page of a shared list from the network.
     *
     * @return True if the refresh happened successfully, false otherwise.
     */
    suspend fun refreshSharedFavoriteListDetail(wishlistCode: String, sort: String, sortOrder: String): Boolean

    /**
     * Clears all cached favorite data.
     */
    fun clear()

}
