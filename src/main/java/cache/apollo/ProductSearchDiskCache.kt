/*
 * Binds ProductSearchQuery.Data to ApolloFetcher, handing it the headers from
 * LiveSearchClientProvider along with the disk cache path and file system.
 */
package cache.apollo

import app.search.graphql.ProductSearchQuery
import datasource.livesearch.ApolloFetcher
import livesearch.client.LiveSearchClientProvider
import okio.FileSystem

class ProductSearchDiskCache(
    apolloClientProvider: LiveSearchClientProvider,
    diskCachePath: String,
    fileSystem: FileSystem
) : ApolloFetcher<ProductSearchQuery.Data>(
    apolloClientProvider.headers,
    diskCachePath,
    fileSystem
)
