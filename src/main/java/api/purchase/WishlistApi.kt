/*
 * Declares the suspend calls for wishlists: reading lists whole or by page with sort options,
 * creating new lists or copies of shared ones, renaming, editing items, sharing, revoking sharing
 * and deleting. Lists are addressed by a code or a list id, and items by their own item id.
 */
package api.purchase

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

interface WishlistApi {
    suspend fun fetchList(
        wishlistCode: String,
        sort: String,
        sortOrder: String,
    ): WishlistResponse
    /**
     * Paged form of fetchList; it takes the same sort arguments plus page and pageSize.
     */
    suspend fun fetchListsByPage(
        wishlistCode: String,
        page: Int,
        pageSize: Int,
        sort: String,
        sortOrder: String,
    ): WishlistResponse

    suspend fun fetchWishlists(): List<WishlistResponse>
    /**
     * Unlike the paged id lookup below, this returns plain strings rather than a WishlistResponse.
     */
    suspend fun fetchListsById(listId: String): List<String>
    suspend fun fetchListsByIdAndPage(
        listId: String,
        page: Int,
        pageSize: Int,
        sort: String,
        sortOrder: String,
    ): WishlistResponse

    suspend fun createList(request: CreateWishlistRequest): CreateWishlistResponse
    suspend fun createListFromShared(request: CopySharedWishlistRequest): CreateWishlistResponse

    /**
     * Takes a rename request, with the target list id passed apart from the body.
     */
    suspend fun updateList(listId: String, request: RenameWishlistRequest): RenameWishlistResponse
    /**
     * Items are added under a list id, but they are updated and removed by item id alone.
     */
    suspend fun removeItem(itemId: String): DeleteWishlistItemResponse
    suspend fun updateItem(
        itemId: String,
        request: UpdateWishlistItemRequest,
    ): UpdateWishlistItemResponse
    suspend fun addItem(listId: String, request: AddWishlistItemRequest): AddWishlistItemResponse

    suspend fun shareList(listId: String): ShareWishlistResponse
    suspend fun revokeSharing(listId: String): RevokeSharingResponse
    suspend fun deleteList(listId: String): DeleteWishlistResponse
}
