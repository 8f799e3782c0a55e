package app.cache

import app.models.inspire.InspireTransactionResponse
import kotlinx.serialization.json.Json
import okio.FileSystem

/**
 * Internal to the module. Entries are stored under "<diskCachePath>/fentaVik", apart
 * from the other caches sharing the base path.
 */
internal class FentaVikCache(
    json: Json,
    private val diskCachePath: String,
    fileSystem: FileSystem,
) : DiskBackedDataSource<InspireTransactionResponse>(
    json = json,
    dataSerializer = InspireTransactionResponse.serializer(),
    diskCachePath = "$diskCachePath/fentaVik",
    fileSystem = fileSystem
)
