/*
 * Adapts a Fetcher to requests that carry their own loading block. A non-null path sets up a
 * FileDataSource as the local source, and each fetch runs the block and stamps the value with an
 * expiry.
 */
package app.cache

import fetcher.CachedResult
import fetcher.Fetcher
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import okio.FileSystem

open class DiskBackedDataSource<T>(
    json: Json,
    private val dataSerializer: KSerializer<T>,
    private val diskCachePath: String?,
    fileSystem: FileSystem
) : Fetcher<GenericDataSourceRequest<T>,T >(
    localDataSource = if(diskCachePath != null) {
        FileDataSource(
            json = json,
            serializer = dataSerializer,
            diskCache = diskCachePath,
            fileSystem = fileSystem
        )
    } else null
){
    override suspend fun fetch(request: GenericDataSourceRequest<T>): CachedResult<T> {
        val result : T
        try {
            result = request.block()
        }catch (t:Throwable){
            // Logs the path and serializer, then rethrows so the caller still sees the failure.
            println("internalRead error: ${t} ${diskCachePath} ${dataSerializer}")
            throw t
        }
        return CacheResultFactory.wrapResult(
            value = result,
            request = request
        )
    }
}
