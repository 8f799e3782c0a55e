/*
 * Reads and writes the top-level data of the facets total count query, whose single productSearch
 * object is read by CountResultAdapter.
 */
package app.graphql.adapters

import app.search.graphql.FacetsTotalCountQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProductSearchWrapperAdapter : Adapter<FacetsTotalCountQuery.FacetsTotalCountData> {
  private val RESPONSE_NAMES = listOf("productSearch")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FacetsTotalCountQuery.FacetsTotalCountData {
    var productSearch: FacetsTotalCountQuery.FacetsTotalCountProductSearch? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          // obj() steps into the nested object, so CountResultAdapter only handles total_count.
          productSearch = CountResultAdapter.obj().fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }
    // productSearch is required even though the total_count inside it may be null: a missing key
    // throws IllegalStateException with the reader path.
    check(productSearch != null) {
      "Field 'productSearch' is missing at path ${reader.getPath()}"
    }
    return FacetsTotalCountQuery.FacetsTotalCountData(productSearch
    )

  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FacetsTotalCountQuery.FacetsTotalCountData) {
    writer.name("productSearch")
    CountResultAdapter.obj().toJson(writer, customScalarAdapters, value.productSearch)
  }
}
