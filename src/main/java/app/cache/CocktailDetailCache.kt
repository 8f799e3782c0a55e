/*
 * Caches CocktailDetailResponse values through DiskBackedDataSource, under the "cocktailDetail"
 * subdirectory so they stay apart from other caches sharing the base path.
 */
package app.cache

import api.models.CocktailDetailResponse
import kotlinx.serialization.json.Json
import okio.FileSystem

class CocktailDetailCache(
    json: Json,
    private val diskCachePath: String,
    fileSystem: FileSystem,
) : DiskBackedDataSource<CocktailDetailResponse>(
    json = json,
    dataSerializer = CocktailDetailResponse.serializer(),
    diskCachePath = "$diskCachePath/cocktailDetail",
    fileSystem = fileSystem
)
