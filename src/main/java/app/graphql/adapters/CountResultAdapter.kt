/*
 * Reads and writes the productSearch object of the facets total count query, which carries only
 * total_count.
 */
package app.graphql.adapters

import app.search.graphql.FacetsTotalCountQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CountResultAdapter : Adapter<FacetsTotalCountQuery.FacetsTotalCountProductSearch> {
  private val RESPONSE_NAMES = listOf("total_count")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FacetsTotalCountQuery.FacetsTotalCountProductSearch {
    var totalCount: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // total_count is optional: when the key is absent or null, totalCount stays null and no
        // error is raised.
        0 -> totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FacetsTotalCountQuery.FacetsTotalCountProductSearch(
      totalCount = totalCount
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FacetsTotalCountQuery.FacetsTotalCountProductSearch) {
    // toJson always writes the key, as JSON null when totalCount is null, so reading that output
    // back gives the same value.
    writer.name("total_count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
  }
}
