package app.cache.category

import app.search.graphql.CategoriesQuery
import c90.l_2
import datasource.livesearch.ApolloFetcher
import livesearch.client.LiveSearchClientProvider

/**
 * Caches CategoriesQuery data under diskCachePath. The provider's headers are read once, when this
 * is constructed.
 */
internal class ApolloFileCache(
    apolloClientProvider: LiveSearchClientProvider,
    diskCachePath: String,
    fileSystem: l_2
) : ApolloFetcher<CategoriesQuery.CategoriesData>(apolloClientProvider.getHeaders(), diskCachePath, fileSystem)
