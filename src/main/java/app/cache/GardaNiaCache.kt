package app.cache

import api.models.GardaNiaResponse
import kotlinx.serialization.json.Json
import okio.FileSystem

/**
 * Disk cache for a store's top picks, kept under the gardaNia file within diskCachePath.
 */
class GardaNiaCache(
    json: Json,
    private val diskCachePath: String,
    fileSystem: FileSystem)
    : DiskBackedDataSource<GardaNiaResponse>(json, GardaNiaResponse.serializer(), "$diskCachePath/gardaNia", fileSystem)
