/*
 * Binds ProductCountSearchQuery.Data to ApolloFetcher, forwarding the headers from
 * LiveSearchClientProvider with the disk cache path and file system unchanged.
 */
package cache.apollo

import app.search.graphql.ProductCountSearchQuery
import datasource.livesearch.ApolloFetcher
import livesearch.client.LiveSearchClientProvider
import okio.FileSystem

class ProductCountSearchDiskCache(
    apolloClientProvider: LiveSearchClientProvider,
    diskCachePath: String,
    fileSystem: FileSystem
) : ApolloFetcher<ProductCountSearchQuery.Data>(
    apolloClientProvider.headers,
    diskCachePath,
    fileSystem
)
