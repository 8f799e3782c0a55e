/*
 * Binds CategoriesQuery data to ApolloFetcher, passing the client provider's headers, a disk cache
 * path and a file system.
 */
package app.cache.category

import app.search.graphql.CategoriesQuery
import okio.FileSystem
import datasource.livesearch.ApolloFetcher
import livesearch.client.LiveSearchClientProvider

internal class ApolloFileCache(
    apolloClientProvider: LiveSearchClientProvider,
    diskCachePath: String,
    fileSystem: FileSystem
) : ApolloFetcher<CategoriesQuery.CategoriesData>(apolloClientProvider.headers, diskCachePath, fileSystem)
