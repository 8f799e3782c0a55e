/*
 * Caches a WishlistResponse like SharedWishlistCache, but in its own wishlistDetail file, so the
 * two never share storage.
 */
package app.cache

import api.models.WishlistResponse
import kotlinx.serialization.json.Json
import okio.FileSystem

class WishlistDetailCache(
    json: Json,
    private val diskCachePath: String,
    fileSystem: FileSystem
) : DiskBackedDataSource<WishlistResponse>(json, WishlistResponse.serializer(), "$diskCachePath/wishlistDetail", fileSystem)
