/*
 * Disk cache for ProductStoreInventoryResponse, serialized with the given Json into the
 * storeInventory file under diskCachePath.
 */
package app.cache

import api.models.ProductStoreInventoryResponse
import kotlinx.serialization.json.Json
import okio.FileSystem

class StoreInventoryCache(json:Json, private val diskCachePath: String, fileSystem: FileSystem)
    : DiskBackedDataSource<ProductStoreInventoryResponse>(json, ProductStoreInventoryResponse.serializer(), "${diskCachePath}/storeInventory", fileSystem)
