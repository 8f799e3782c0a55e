/*
 * Reads and writes the top-level data of the facets query: one required productSearch object,
 * parsed by SearchResultAdapter.
 */
package app.graphql.adapters

import app.search.graphql.FacetsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProductSearchDataAdapter : Adapter<FacetsQuery.FacetsData> {
  private val RESPONSE_NAMES = listOf("productSearch")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FacetsQuery.FacetsData {
    var productSearch: FacetsQuery.FacetsProductSearch? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          // obj() opens and closes the nested object, so SearchResultAdapter works from inside it.
          productSearch = SearchResultAdapter.obj().fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }
    // Without a productSearch key the read fails with IllegalStateException naming the reader
    // path, instead of returning FacetsData with a null.
    check(productSearch != null) {
      "Field 'productSearch' is missing at path ${reader.getPath()}"
    }
    return FacetsQuery.FacetsData(
      productSearch = productSearch
    )

  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FacetsQuery.FacetsData) {
    writer.name("productSearch")
    SearchResultAdapter.obj().toJson(writer, customScalarAdapters, value.productSearch)
  }
}
