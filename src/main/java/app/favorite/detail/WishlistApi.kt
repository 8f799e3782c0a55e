package app.favorite.detail

import product.search.SearchToken
import search.viewdata.SearchCriteria
import result.Result
import kotlinx.coroutines.flow.Flow

/**
 * Access to wishlists and favorite lists.
 *
 */
interface WishlistApi {

    /**
     * Gets wishlist item page
     *
     * @param searchToken [SearchToken]
     * @param currentPage [Flow]
     * @param wishlistCode [String]
     * @return Flow [Result] [FetchedFavoriteListDetailViewData] [Throwable]
     */
    fun pageWishlistItems(searchToken: SearchToken, currentPage: Flow<Int>, wishlistCode: String): Flow<Result<FetchedFavoriteListDetailViewData, Throwable>>

    /**
     * Gets observable wishlist item
     *
     * @param wishlistCode [String]
     * @param searchToken [SearchToken]
     * @return Flow [SearchCriteria]
     */
    fun observeWishlistItems(wishlistCode: String, searchToken: SearchToken): Flow<SearchCriteria>

    /**
     * Refresh favorite list by list id [String], sort [String] and sort order [String]
     *
     * @param wishlistCode [String] Wishlist ID
     * @param sort [String] Sort by
     * @param sortOrder [String] Sort order
     * @return Boolean
     */
    suspend fun refreshFavoriteList(wishlistCode: String, sort: String, sortOrder: String): Boolean

    /**
     * Gets observable wishlist metadata
     *
     * @param listId [String] List ID
     * @return Flow [Result] [FavoriteListMetadata] [Throwable]
     */
    fun observeListDetail(listId: String): Flow<Result<FavoriteListMetadata, Throwable>>

    /**
     * Create Wishlist
     *
     * @param listId [String]
     * @param listName [String]
     * @return [String]
     */
    suspend fun createList(listId: String, listName: String): String?

    /**
     * Delete Wishlist
     *
     * @param listId [String]
     * @return Boolean
     */
    suspend fun deleteList(listId: String): Boolean

    /**
     * Remove wishlist item
     *
     * @param itemId [Int]
     * @return Boolean
     */
    suspend fun removeItem(itemId: Int): Boolean

    /**
     * Refresh list detail by list id [String], sort [String] and sort order [String]
     *
     * @param  listId [String]
     * @param sort [String]
     * @param sortOrder [String] default "DESC" for descending
     * @return Boolean
     */
    suspend fun refreshFavoriteListDetail(listId: String,
                                          sort: String = "added_at",
                                          sortOrder: String = "DESC"
    ): Boolean

    /**
     * Clear cache
     *
     */
    fun clearCache()

    /**
     * Checks if this list is shared or not
     *
     * @param listId [String] List ID
     * @return Boolean
     */
    suspend fun isListShared(listId: String): Boolean

    /**
     * Gets list share code
     *
     * @param listId [String] List ID
     * @return [String]
     */
    suspend fun getListShareCode(listId: String): String?

    /**
     * Stops sharing a list, so its link no longer opens it for others
     *
     * @param listId [String] List ID
     * @return Boolean, true once the server confirmed it
     */
    suspend fun revokeSharing(listId: String): Boolean

    /**
     * Gets list item page
     *
     * @param searchToken [SearchToken]
     * @param currentPage [Flow]
     * @param listId [String] List ID
     * @return Flow [Result] [FetchedFavoriteListDetailViewData] [Throwable]
     */
    fun pageListItems(searchToken: SearchToken,
                        currentPage: Flow<Int>,
                        listId: String
    ): Flow<Result<FetchedFavoriteListDetailViewData, Throwable>>

    /**
     * Gets observable list item
     *
     * @param listId [String] List ID
     * @param searchToken [SearchToken]
     * @return Flow [SearchCriteria]
     */
    fun observeListItems(listId: String, searchToken: SearchToken
    ): Flow<SearchCriteria>

    /**
     * Update rating and comment of a list item
     *
     * @param itemId [Int]
     * @param rating [Int]
     * @param comment [String]
     * @param listId [String] List ID
     * @param sort [String]
     * @param sortOrder [String]
     * @return Boolean
     */
    suspend fun updateFavoriteItem(itemId: Int, rating: Int, comment: String, listId: String, sort: String = "added_at", sortOrder: String = "DESC"): Boolean

    /**
     * The empty companion object gives extension functions a receiver, so they can be declared as
     * WishlistApi.Companion members and called as WishlistApi.name(...) without an instance.
     * Removing it breaks every extension declared on WishlistApi.Companion.
     */
    companion object
}
