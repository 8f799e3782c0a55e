/*
 * Disk cache for one WishlistResponse, serialized with the given Json into the sharedWishlist file
 * under diskCachePath.
 */
package app.cache

import api.models.WishlistResponse
import kotlinx.serialization.json.Json
import okio.FileSystem

class SharedWishlistCache(
    json: Json,
    private val diskCachePath: String,
    fileSystem: FileSystem
) : DiskBackedDataSource<WishlistResponse>(json, WishlistResponse.serializer(), "$diskCachePath/sharedWishlist", fileSystem)
