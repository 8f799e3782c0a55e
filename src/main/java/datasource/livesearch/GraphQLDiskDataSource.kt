/*
 * Stores GraphQL operation results as JSON files on disk, one file per request, named by the
 * SHA-256 hex digest of the request's cache key under diskCachePath. save writes the result inside
 * an outer JSON object using the request's writer. internalRead reads that object back with the
 * request's parser and pairs it with the file's modification time. Both run on the IO dispatcher,
 * and clear removes the whole directory.
 */
package datasource.livesearch

import fetcher.CachedResult
import fetcher.Fetcher
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath
import okio.ByteString.Companion.encodeUtf8
import okio.buffer

class GraphQLDiskDataSource<Request : GraphQLRequest<Result>, Result : Operation.Data>(
    private val diskCachePath: String,
    private val fileSystem: FileSystem,
) : Fetcher<Request, Result>() {
    companion object {
        private val jsonConfig =
            CustomScalarAdapters.Builder().build()
    }

    /**
     * Builds the cache file path from a hash of the request's cache key.
     */
    private fun pathForRequest(request: Request): Path =
        "$diskCachePath/${hash(request.cacheKey)}.json".toPath()

    /**
     * Any characters in the cache key become a fixed 64-character hex file name, so keys with
     * slashes or spaces still map to one flat file.
     */
    private fun hash(input: String): String {
        return input.encodeUtf8().sha256().hex()
    }

    override suspend fun clear() {
        // The parent clear runs first; the directory and every cached file are then deleted, so
        // later reads throw until something is saved again.
        super.clear()
        withContext(Dispatchers.IO) {
            fileSystem.deleteRecursively(diskCachePath.toPath())
        }
    }

    override suspend fun internalRead(
        request: Request,
    ): CachedResult<Result> = withContext(Dispatchers.IO) {
        val path = pathForRequest(request)

        // A missing file is treated as a cache miss and reported by throwing, not by returning
        // null.
        if (fileSystem.exists(path).not()) {
            throw Throwable("File doesn't exist in cache. $path")
        }

        val reader = BufferedSourceJsonReader(fileSystem.source(path).buffer())
        val result = try {
            reader.beginObject()
            val parsed = request.parser(reader, jsonConfig)
            reader.endObject()
            parsed
        } finally {
            reader.close()
        }

        // The file's modification time serves as the cache timestamp, and 0 is used when the file
        // system reports none.
        CachedResult(
            result,
            fileSystem.metadata(path).lastModifiedAtMillis ?: 0L
        )
    }

    override suspend fun save(request: Request, data: CachedResult<Result>?) {
        // Null data or a null value writes nothing, and any existing file for the request is left
        // as it was.
        val result = data?.value ?: return

        withContext(Dispatchers.IO) {
            try {
                // The directory is created on each save because clear may have deleted it.
                fileSystem.createDirectories(diskCachePath.toPath())
                val path = pathForRequest(request)

                val sink = fileSystem.sink(path).buffer()
                val writer = BufferedSinkJsonWriter(sink)
                writer.beginObject()
                request.writer(writer, jsonConfig, result)
                writer.endObject()
                sink.flush()
                sink.close()
            } catch (e: Throwable) {
                println("Failed to save json in disk cache! Error: $e")
            }
        }
    }
}
