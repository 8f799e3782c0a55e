/*
 * Reads and writes the productSearch object of the product count search: an optional total count
 * and an optional list of facets, each parsed by FacetAdapter. Neither field is required, so a
 * response lacking both still yields a ProductSearch holding nulls.
 */
package app.graphql.adapters

import app.search.graphql.ProductCountSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FacetSearchResultAdapter : Adapter<ProductCountSearchQuery.ProductSearch> {
  private val RESPONSE_NAMES = listOf("total_count", "facets")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductCountSearchQuery.ProductSearch {
    var totalCount: Int? = null
    var facets: List<ProductCountSearchQuery.Facet?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // The list and its entries may both be null: [null, {...}] gives a list with null and then
        // a Facet, while a missing key leaves facets null.
        1 -> facets = FacetAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ProductCountSearchQuery.ProductSearch(
      totalCount = totalCount,
      facets = facets,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductCountSearchQuery.ProductSearch) {
    // toJson writes total_count before facets, the same order as RESPONSE_NAMES.
    writer.name("total_count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    writer.name("facets")
    FacetAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.facets)
  }
}
