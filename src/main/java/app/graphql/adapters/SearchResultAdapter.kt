/*
 * Reads and writes the productSearch object of the facets query: an optional facet list and an
 * optional total_count. Each facet goes through SearchProductAdapter, which rewinds its reader, so
 * the entries are wrapped with obj(true) to buffer them.
 */
package app.graphql.adapters

import app.search.graphql.FacetsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SearchResultAdapter : Adapter<FacetsQuery.FacetsProductSearch> {
  private val RESPONSE_NAMES = listOf("facets", "total_count")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FacetsQuery.FacetsProductSearch {
    var facets: List<FacetsQuery.FacetsFacet?>? = null
    var totalCount: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          // Both the list and its entries may be null; without the facets key, facets stays null
          // and no error is raised.
          facets = SearchProductAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        }
        // The keys may arrive in either order, because the loop dispatches on each name as it
        // comes.
        1 -> totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FacetsQuery.FacetsProductSearch(
      facets = facets,
      totalCount = totalCount,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FacetsQuery.FacetsProductSearch) {
    // toJson writes facets first and then total_count, matching RESPONSE_NAMES.
    writer.name("facets")
    SearchProductAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.facets)
    writer.name("total_count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
  }
}
