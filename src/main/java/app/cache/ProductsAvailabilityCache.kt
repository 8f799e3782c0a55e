/*
 * Caches ProductsAvailabilityResponse values through DiskBackedDataSource, with files under the
 * "productsAvailability" subdirectory of the given base path.
 */
package app.cache

import api.models.ProductsAvailabilityResponse
import kotlinx.serialization.json.Json
import okio.FileSystem

class ProductsAvailabilityCache(
    json: Json,
    private val diskCachePath: String,
    fileSystem: FileSystem,
) : DiskBackedDataSource<ProductsAvailabilityResponse>(
    json = json,
    dataSerializer = ProductsAvailabilityResponse.serializer(),
    diskCachePath = "$diskCachePath/productsAvailability",
    fileSystem = fileSystem
)
