package app.graphql.adapters

import app.search.graphql.FacetsTotalCountQuery
import apollo.api.a_2
import apollo.api.b_2
import apollo.api.r_2
import ia.g_2

object CountResultAdapter : a_2<FacetsTotalCountQuery.FacetsTotalCountProductSearch> {
  private val RESPONSE_NAMES = listOf("total_count")

  /**
   * total_count is optional. When it is absent, totalCount stays null and no error is raised, and
   * the property name differs from the JSON key.
   */
  override fun b(reader: ia.f_2, customScalarAdapters: r_2): FacetsTotalCountQuery.FacetsTotalCountProductSearch {
    var totalCount: Int? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> totalCount = b_2.k.b(reader, customScalarAdapters)
        else -> break
      }
    }
    return FacetsTotalCountQuery.FacetsTotalCountProductSearch(
      totalCount = totalCount
    )
  }

  override fun a(writer: g_2, customScalarAdapters: r_2, value: FacetsTotalCountQuery.FacetsTotalCountProductSearch) {
    writer.g0("total_count")
    b_2.k.a(writer, customScalarAdapters, value.totalCount)
  }
}
