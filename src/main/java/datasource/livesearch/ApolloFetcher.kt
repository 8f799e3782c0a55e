/*
 * Fetches GraphQL query results through an Apollo client and wraps them as cached results. When a
 * disk cache path is given, the base fetcher is also handed a disk-backed local data source;
 * otherwise it gets none.
 */
package datasource.livesearch

import app.cache.CacheResultFactory
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Query
import fetcher.CachedResult
import fetcher.Fetcher
import app.error2.ServerException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import okio.FileSystem

open class ApolloFetcher<D : Query.Data>(
    private val apolloClient: Flow<ApolloClient>,
    diskCachePath: String?,
    fileSystem: FileSystem
) : Fetcher<ApolloRequest<D>, D>(
    localDataSource = if (diskCachePath != null) GraphQLDiskDataSource<ApolloRequest<D>, D>(diskCachePath, fileSystem) else null
) {
    override suspend fun fetch(request: ApolloRequest<D>): CachedResult<D> {
        // Suspends until the client flow emits its first client and runs the query once against
        // it. A response with no data payload becomes a ServerException instead of a null result.
        return apolloClient.first().query(request.query).execute().data?.let {
            CacheResultFactory.wrapResult(it, request)
        } ?: throw ServerException("The server did not return any data")
    }
}
