/*
 * Disk cache for UserPromotionsResponse, from the promotions package, stored in the userPromotions
 * file under diskCachePath.
 */
package app.cache

import kotlinx.serialization.json.Json
import okio.FileSystem
import promotions.UserPromotionsResponse

class UserPromotionsCache(json: Json, private val diskCachePath: String, fileSystem: FileSystem)
    : DiskBackedDataSource<UserPromotionsResponse>(json, UserPromotionsResponse.serializer(), "$diskCachePath/userPromotions", fileSystem)
