/*
 * Disk cache for a list of SKU strings, written through ListSerializer(String) into the
 * wishlistSkus file; an empty list is stored as an empty JSON array.
 */
package app.cache

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import okio.FileSystem

class WishlistSkusCache(
    json: Json,
    private val diskCachePath: String,
    fileSystem: FileSystem
) : DiskBackedDataSource<List<String>>(json, ListSerializer(String.serializer()), "$diskCachePath/wishlistSkus", fileSystem)
