package fetcher

import app.cache.CachePolicy
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import result.Result

/**
 * A data source with a memory cache in front of an optional [localDataSource] (usually a disk
 * copy). [observeCached] answers from the freshest copy the request's policy allows, fetches when
 * it must, keeps what it fetched, and then follows later saves under the same key.
 */
abstract class Fetcher<R : CacheableRequest, T>(
    private val localDataSource: Fetcher<R, T>? = null,
) {
    private val memory = MutableStateFlow<Map<String, CachedResult<T>>>(emptyMap())

    /** Gets a new value from the source itself; a cache-only source answers with its own copy. */
    open suspend fun fetch(request: R): CachedResult<T> =
        internalRead(request) ?: throw NoSuchElementException("Nothing cached for ${request.cacheableId}")

    /** The copy this source keeps for the request: memory first, then the local source. */
    open suspend fun internalRead(request: R): CachedResult<T>? {
        memory.value[request.cacheableId]?.let { return it }
        val local = try {
            localDataSource?.internalRead(request)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // A missing or unreadable local copy is a cache miss.
            null
        }
        return local?.also { remember(request, it) }
    }

    open suspend fun save(request: R, data: CachedResult<T>?) {
        if (data == null) return
        remember(request, data)
        localDataSource?.save(request, data)
    }

    open suspend fun clear() {
        memory.value = emptyMap()
        localDataSource?.clear()
    }

    private fun remember(request: R, data: CachedResult<T>) {
        memory.update { it + (request.cacheableId to data) }
    }

    /**
     * Loading (with any copy kept), then the kept copy when USE_CACHE finds it fresh, else the
     * fetched value or the error; afterwards every new copy saved under the request's key.
     */
    fun observeCached(request: R): Flow<Result<CachedResult<T>, Throwable>> = flow {
        val cached = internalRead(request)
        emit(Result.Loading(cached))
        val useCache = request.requestType == CachePolicy.CachePolicyMode.USE_CACHE
        val current = if (useCache && cached != null && !cached.isExpired()) {
            cached
        } else {
            try {
                fetch(request).also { save(request, it) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                emit(Result.Error(e))
                null
            }
        }
        if (current != null) emit(Result.Success(current))
        // What memory holds now was answered above (or failed to refresh); only later saves follow.
        emitAll(
            memory.map { it[request.cacheableId] }
                .filterNotNull()
                .distinctUntilChanged()
                .drop(if (memory.value[request.cacheableId] != null) 1 else 0)
                .map { Result.Success(it) }
        )
    }

    /** [observeCached] with the values alone. */
    fun observe(request: R): Flow<Result<T, Throwable>> = observeCached(request).map { result ->
        when (result) {
            is Result.Success -> Result.Success(result.value.value)
            is Result.Loading -> Result.Loading(result.data?.value)
            is Result.Error -> Result.Error(result.error)
        }
    }
}
