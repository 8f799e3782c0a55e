/*
 * Caches DalleLiaResponse values through DiskBackedDataSource, with files under the
 * "inspireCloudCards" subdirectory of the given base path.
 */
package app.cache

import api.models.DalleLiaResponse
import kotlinx.serialization.json.Json
import okio.FileSystem

class InspireCloudCardsCache(
    json: Json,
    private val diskCachePath: String,
    fileSystem: FileSystem,
) : DiskBackedDataSource<DalleLiaResponse>(
    json = json,
    dataSerializer = DalleLiaResponse.serializer(),
    diskCachePath = "$diskCachePath/inspireCloudCards",
    fileSystem = fileSystem
)
