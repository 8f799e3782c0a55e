package app.graphql.adapters

import app.search.graphql.FacetsQuery
import apollo.api.a_2
import apollo.api.b_2
import apollo.api.r_2
import ia.g_2

object SearchResultAdapter : a_2<FacetsQuery.FacetsProductSearch> {
  private val RESPONSE_NAMES = listOf("facets", "total_count")

  /**
   * Neither field is checked, so a missing facets or total_count leaves null in the result.
   * Entries inside facets may also be null.
   */
  override fun b(reader: ia.f_2, customScalarAdapters: r_2): FacetsQuery.FacetsProductSearch {
    var facets: List<FacetsQuery.FacetsFacet?>? = null
    var totalCount: Int? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> {
          facets = b_2.b(b_2.a(b_2.b(b_2.c(SearchProductAdapter, true)))).b(reader, customScalarAdapters)
        }
        1 -> totalCount = b_2.k.b(reader, customScalarAdapters)
        else -> break
      }
    }
    return FacetsQuery.FacetsProductSearch(
      facets = facets,
      totalCount = totalCount,
    )
  }

  /**
   * Fields are written in RESPONSE_NAMES order, facets before total_count.
   */
  override fun a(writer: g_2, customScalarAdapters: r_2, value: FacetsQuery.FacetsProductSearch) {
    writer.g0("facets")
    b_2.b(b_2.a(b_2.b(b_2.c(SearchProductAdapter, true)))).a(writer, customScalarAdapters, value.facets)
    writer.g0("total_count")
    b_2.k.a(writer, customScalarAdapters, value.totalCount)
  }
}
