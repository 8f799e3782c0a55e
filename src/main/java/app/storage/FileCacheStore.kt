package app.storage

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import okio.FileSystem
import okio.Path

/**
 * File cache store.
 */
class FileCacheStore(
    private val fileSystem: FileSystem,
    private val coroutineContext: CoroutineContext = Dispatchers.IO,
    private val basePath: Path = FileSystem.SYSTEM_TEMPORARY_DIRECTORY / "trikot_data_source",
) : CacheStore {
}
