package app.cache

import fetcher.CacheableRequest
import fetcher.CachedResult
import kotlinx.datetime.Clock

internal object CacheResultFactory{

    fun<T> wrapResult(value:T, request: CacheableRequest) : CachedResult<T>{
        // The stored expiry is the current epoch milliseconds plus the request's expiredInMilliseconds. With the
        // default request, that adds 60000.
        return CachedResult(value, Clock.System.now().toEpochMilliseconds() + request.expiredInMilliseconds)
    }
}
