package datasource.livesearch

import fetcher.CachedResult
import fetcher.Fetcher
import apollo.api.h0_2
import apollo.api.r_2
import ia.c_2
import ia.d_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath
import okio.buffer
import r30.u_2
import z30.g_2

class GraphQLDiskDataSource<Request : GraphQLRequest<Result>, Result : h0_2.a_2>(
    private val diskCachePath: String,
    private val fileSystem: FileSystem,
) : Fetcher<Request, Result>() {
    companion object {
        private val jsonConfig =
            r_2.a_2().b()
    }

    /**
     * Builds the cache file path from a hash of the request's cache key.
     */
    private fun pathForRequest(request: Request): Path =
        "$diskCachePath/${hash(request.cacheKey)}.json".toPath()

    private fun hash(input: String): String {
        return u_2.a(g_2.d(input)).toString()
    }

    override suspend fun clear() {
        super.clear()
        withContext(Dispatchers.IO) {
            fileSystem.R0(diskCachePath.toPath())
        }
    }

    override suspend fun internalRead(
        request: Request,
    ): CachedResult<Result> = withContext(Dispatchers.IO) {
        val path = pathForRequest(request)

        // A missing file is reported as a thrown failure, not an empty result, so the caller's
        // read fails for requests never saved.
        if (fileSystem.exists(path).not()) {
            throw Throwable("File doesn't exist in cache. $path")
        }

        val reader = d_2(fileSystem.source(path).buffer())
        reader.i()
        val result = request.parser(reader, jsonConfig)
        reader.n()

        CachedResult(
            result,
            fileSystem.metadata(path).c() ?: 0L
        )
    }

    override suspend fun save(request: Request, data: CachedResult<Result>?) {
        // A null result or null value writes nothing and leaves any existing file untouched.
        val result = data?.value ?: return

        withContext(Dispatchers.IO) {
            try {
                fileSystem.Q(diskCachePath.toPath())
                val path = pathForRequest(request)

                val sink = fileSystem.m1(path).buffer()
                val writer = c_2(sink)
                writer.i()
                request.writer(writer, jsonConfig, result)
                writer.n()
                sink.flush()
                sink.close()
            } catch (e: Throwable) {
                println("Failed to save json in disk cache! Error: $e")
            }
        }
    }
}
