/*
 * Persists fetched values on disk through okio's FileSystem, doing each file access on the IO
 * dispatcher. save wraps a value and its expiry in Entry and writes it as JSON to a file named
 * after the request key. internalRead decodes that file back into a CachedResult, or returns null
 * when the file is absent, and clear deletes the whole directory.
 */
package app.cache

import fetcher.CacheableRequest
import fetcher.CachedResult
import fetcher.Fetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okio.FileSystem
import okio.Path.Companion.toPath

/**
 * The disk copy behind a [DiskBackedDataSource]: one JSON file per request key under [diskCache],
 * holding the value and its expiry.
 */
class FileDataSource<R : CacheableRequest, T>(
    private val json: Json,
    serializer: KSerializer<T>,
    private val diskCache: String,
    private val fileSystem: FileSystem,
) : Fetcher<R, T>() {

    @Serializable
    private class Entry<V>(val expiresAt: Long, val value: V)

    private val entrySerializer = Entry.serializer(serializer)

    // Keys may hold any character, so the file is named by the key's hash.
    private fun pathFor(request: R) = "$diskCache/${request.cacheableId.hashCode().toUInt()}.json".toPath()

    override suspend fun internalRead(request: R): CachedResult<T>? = withContext(Dispatchers.IO) {
        val path = pathFor(request)
        if (!fileSystem.exists(path)) return@withContext null
        val entry = json.decodeFromString(entrySerializer, fileSystem.read(path) { readUtf8() })
        /**
         * The stored expiry is handed back unchanged; this reader does not compare it with the
         * clock.
         */
        CachedResult(entry.value, entry.expiresAt)
    }

    override suspend fun save(request: R, data: CachedResult<T>?) {
        // A null result writes nothing, leaving any earlier file in place.
        if (data == null) return
        withContext(Dispatchers.IO) {
            // Recreated on every save, since clear removes the directory itself.
            fileSystem.createDirectories(diskCache.toPath())
            val text = json.encodeToString(entrySerializer, Entry(data.expiresAt, data.value))
            fileSystem.write(pathFor(request)) { writeUtf8(text) }
        }
    }

    override suspend fun clear() {
        withContext(Dispatchers.IO) { fileSystem.deleteRecursively(diskCache.toPath()) }
    }
}
