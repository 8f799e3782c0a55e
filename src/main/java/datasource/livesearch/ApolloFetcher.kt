package datasource.livesearch

import app.cache.CacheResultFactory
import c90.l_2
import com.apollographql.apollo.ApolloClient
import apollo.api.h0_2
import fetcher.CachedResult
import fetcher.Fetcher
import app.error2.c_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * A null diskCachePath means no disk cache.
 */
class ApolloFetcher<D : h0_2.a_2>(
    private val apolloClient: Flow<ApolloClient>,
    diskCachePath: String?,
    fileSystem: l_2
) : Fetcher<ApolloRequest<D>, D>(
    localDataSource = if (diskCachePath != null) GraphQLDiskDataSource(diskCachePath, fileSystem) else null
) {
    override suspend fun fetch(request: ApolloRequest<D>): CachedResult<D> {
        // Uses the first emitted client; a response without data throws rather than producing a
        // cached result.
        return apolloClient.first().g1(request.query).b().c?.let {
            CacheResultFactory.wrapResult(it, request)
        } ?: throw c_2("The server did not return any data")
    }
}
