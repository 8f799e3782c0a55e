/*
 * Caches InspirePointsResponse values under the "inspirePoints" subdirectory, passing the
 * InspirePointsResponseSerializer object directly as the serializer.
 */
package app.cache

import app.model.InspirePointsResponse
import app.model.InspirePointsResponseSerializer
import kotlinx.serialization.json.Json
import okio.FileSystem

class InspirePointsCache(
    json: Json,
    private val diskCachePath: String,
    fileSystem: FileSystem,
) : DiskBackedDataSource<InspirePointsResponse>(
    json = json,
    dataSerializer = InspirePointsResponseSerializer,
    diskCachePath = "$diskCachePath/inspirePoints",
    fileSystem = fileSystem
)
