package app.cache

import app.model.InspirePointsResponse
import kotlinx.serialization.json.Json
import okio.FileSystem

/**
 * Entries are stored under "<diskCachePath>/inspirePoints", so they stay apart from the other
 * caches sharing the base path.
 */
class InspirePointsCache(
    json: Json,
    private val diskCachePath: String,
    fileSystem: FileSystem,
) : DiskBackedDataSource<InspirePointsResponse>(
    json = json,
    dataSerializer = InspirePointsResponse.serializer(),
    diskCachePath = "$diskCachePath/inspirePoints",
    fileSystem = fileSystem
)
