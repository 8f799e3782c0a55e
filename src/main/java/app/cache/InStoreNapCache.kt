package app.cache

import kotlinx.serialization.json.Json
import okio.FileSystem
import promotions.UserPromotionsResponse

/**
 * Uses the same response type as FenreRelCache. The "inStoreNap" subdirectory keeps their
 * files apart.
 */
class InStoreNapCache (
    json: Json,
    private val diskCachePath: String,
    fileSystem: FileSystem,
) :  DiskBackedDataSource<UserPromotionsResponse>(
    json = json,
    dataSerializer = UserPromotionsResponse.serializer(),
    diskCachePath = "$diskCachePath/inStoreNap",
    fileSystem =  fileSystem
)
