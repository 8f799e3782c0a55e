/*
 * Copies the name, item count, shareable link and sharer of a wishlist response one-to-one into
 * list metadata, with no transformation or validation.
 */
package app.favorite.detail

import api.models.WishlistResponse

internal class MetadataMapper {
    /**
     * [WishlistResponse]를 [FavoriteListMetadata]로 변환합니다.
     */
    suspend operator fun invoke(response: WishlistResponse): FavoriteListMetadata =
        FavoriteListMetadata(
            name = response.name,
            itemsCount = response.itemsCount,
            shareableLink = response.shareableLink,
            sharedBy = response.sharedBy,
        )
}
