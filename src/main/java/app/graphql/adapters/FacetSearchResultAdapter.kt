package app.graphql.adapters

import app.search.graphql.ProductCountSearchQuery
import apollo.api.a_2
import apollo.api.b_2
import apollo.api.r_2
import ia.g_2

object FacetSearchResultAdapter : a_2<ProductCountSearchQuery.ProductSearch> {
  /**
   * The key order is total_count then facets, the reverse of SearchResultAdapter. The branch
   * indices and the writer follow this list.
   */
  private val RESPONSE_NAMES = listOf("total_count", "facets")

  override fun b(reader: ia.f_2, customScalarAdapters: r_2): ProductCountSearchQuery.ProductSearch {
    var totalCount: Int? = null
    var facets: List<ProductCountSearchQuery.Facet?>? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> totalCount = b_2.k.b(reader, customScalarAdapters)
        1 -> facets = b_2.b(b_2.a(b_2.b(b_2.c(FacetAdapter)))).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Neither field is checked, so either may be null. Entries in facets may also be null.
    return ProductCountSearchQuery.ProductSearch(
      totalCount = totalCount,
      facets = facets,
    )
  }

  override fun a(writer: g_2, customScalarAdapters: r_2, value: ProductCountSearchQuery.ProductSearch) {
    writer.g0("total_count")
    b_2.k.a(writer, customScalarAdapters, value.totalCount)
    writer.g0("facets")
    b_2.b(b_2.a(b_2.b(b_2.c(FacetAdapter)))).a(writer, customScalarAdapters, value.facets)
  }
}
