package app.cache

import api.models.GarraRixResponse
import kotlinx.serialization.json.Json
import okio.FileSystem

/**
 * Entries are stored under "<diskCachePath>/garraRix", so they stay apart from the other
 * caches sharing the base path.
 */
class GarraRixCache(
    json: Json,
    private val diskCachePath: String,
    fileSystem: FileSystem,
) : DiskBackedDataSource<GarraRixResponse>(
    json = json,
    dataSerializer = GarraRixResponse.serializer(),
    diskCachePath = "$diskCachePath/garraRix",
    fileSystem = fileSystem
)
