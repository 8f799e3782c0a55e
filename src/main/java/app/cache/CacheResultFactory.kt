package app.cache

import fetcher.CacheableRequest
import fetcher.CachedResult

internal object CacheResultFactory{

    fun<T> wrapResult(value:T, request: CacheableRequest) : CachedResult<T>{
        // The stored expiry is e40.e_2.b.k() plus the request's expiredInMilliseconds. With the
        // default request, that adds 60000.
        return CachedResult(value, e40.e_2.b.k() + request.expiredInMilliseconds)
    }
}
