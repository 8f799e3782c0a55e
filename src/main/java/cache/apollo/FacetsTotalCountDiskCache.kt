/*
 * Binds FacetsTotalCountQuery.FacetsTotalCountData to ApolloFetcher, forwarding the headers from
 * LiveSearchClientProvider plus the disk cache path and file system unchanged.
 */
package cache.apollo

import app.search.graphql.FacetsTotalCountQuery
import datasource.livesearch.ApolloFetcher
import livesearch.client.LiveSearchClientProvider
import okio.FileSystem

class FacetsTotalCountDiskCache(
    apolloClientProvider: LiveSearchClientProvider,
    diskCachePath: String,
    fileSystem: FileSystem
) : ApolloFetcher<FacetsTotalCountQuery.FacetsTotalCountData>(
    apolloClientProvider.headers,
    diskCachePath,
    fileSystem
)
