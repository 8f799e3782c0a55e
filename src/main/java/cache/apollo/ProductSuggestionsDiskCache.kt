/*
 * Binds ProductSuggestionsQuery.Data to ApolloFetcher, handing it the headers from
 * LiveSearchClientProvider along with the disk cache path and file system.
 */
package cache.apollo

import app.search.graphql.ProductSuggestionsQuery
import datasource.livesearch.ApolloFetcher
import livesearch.client.LiveSearchClientProvider
import okio.FileSystem

class ProductSuggestionsDiskCache(
    apolloClientProvider: LiveSearchClientProvider,
    diskCachePath: String,
    fileSystem: FileSystem
) : ApolloFetcher<ProductSuggestionsQuery.Data>(
    apolloClientProvider.headers,
    diskCachePath,
    fileSystem
)
