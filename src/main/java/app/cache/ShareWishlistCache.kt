/*
 * Caches ShareWishlistResponse values through DiskBackedDataSource, under the "shareWishlist"
 * subdirectory so they stay apart from other caches.
 */
package app.cache

import api.models.ShareWishlistResponse
import kotlinx.serialization.json.Json
import okio.FileSystem

class ShareWishlistCache(
    json: Json,
    private val diskCachePath: String,
    fileSystem: FileSystem,
) : DiskBackedDataSource<ShareWishlistResponse>(
    json = json,
    dataSerializer = ShareWishlistResponse.serializer(),
    diskCachePath = "$diskCachePath/shareWishlist",
    fileSystem = fileSystem
)
