package datasource.livesearch

import app.cache.CachePolicy.CachePolicyMode
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * One search query as [SearchQueryFactory] builds it: the query, its data's JSON writer and
 * parser, the cache key, the cache policy and how long a fetched answer stays fresh (a minute
 * unless the factory says otherwise).
 */
class ApolloRequest<D : Query.Data>(
    val query: Query<D>,
    override val writer: (JsonWriter, CustomScalarAdapters, D) -> Unit,
    override val parser: (JsonReader, CustomScalarAdapters) -> D,
    override val cacheKey: String,
    override val requestType: CachePolicyMode,
    override val expiredInMilliseconds: Long = 60_000L,
) : GraphQLRequest<D> {
    override val cacheableId: String get() = cacheKey
}
