package datasource.livesearch

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import fetcher.CacheableRequest

/**
 * A request whose result [GraphQLDiskDataSource] keeps as JSON: the key it is filed under and
 * the pair that reads and writes the result's fields.
 */
interface GraphQLRequest<Result> : CacheableRequest {
    val cacheKey: String
    val parser: (JsonReader, CustomScalarAdapters) -> Result
    val writer: (JsonWriter, CustomScalarAdapters, Result) -> Unit
}
