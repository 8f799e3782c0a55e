/*
 * Binds FacetsQuery.FacetsData to ApolloFetcher, passing the LiveSearchClientProvider's headers,
 * the disk cache path and the file system straight to the parent.
 */
package cache.apollo

import app.search.graphql.FacetsQuery
import datasource.livesearch.ApolloFetcher
import livesearch.client.LiveSearchClientProvider
import okio.FileSystem

class FacetsDiskCache(
    apolloClientProvider: LiveSearchClientProvider,
    diskCachePath: String,
    fileSystem: FileSystem
) : ApolloFetcher<FacetsQuery.FacetsData>(
    apolloClientProvider.headers,
    diskCachePath,
    fileSystem
)
