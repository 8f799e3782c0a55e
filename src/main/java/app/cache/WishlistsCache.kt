/*
 * Disk cache for a whole list of WishlistResponse values, written through ListSerializer into the
 * wishlists file, separate from the single-wishlist caches.
 */
package app.cache

import api.models.WishlistResponse
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okio.FileSystem

class WishlistsCache(
    json: Json,
    private val diskCachePath: String,
    fileSystem: FileSystem
) : DiskBackedDataSource<List<WishlistResponse>>(json, ListSerializer(WishlistResponse.serializer()), "$diskCachePath/wishlists", fileSystem)
