package app.graphql.adapters

import app.search.graphql.FacetsTotalCountQuery
import apollo.api.a_2
import apollo.api.b_2
import apollo.api.r_2
import ia.g_2

object ProductSearchWrapperAdapter : a_2<FacetsTotalCountQuery.FacetsTotalCountData> {
  private val RESPONSE_NAMES = listOf("productSearch")

  override fun b(reader: ia.f_2, customScalarAdapters: r_2): FacetsTotalCountQuery.FacetsTotalCountData {
    var productSearch: FacetsTotalCountQuery.FacetsTotalCountProductSearch? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> {
          productSearch = b_2.c(CountResultAdapter).b(reader, customScalarAdapters)
        }
        else -> break
      }
    }
    // productSearch is required. A response without it throws IllegalStateException here rather
    // than giving FacetsTotalCountData a null field.
    check(productSearch != null) {
      ea.f_2.a(reader, "productSearch")
    }
    return FacetsTotalCountQuery.FacetsTotalCountData(productSearch
    )

  }

  override fun a(writer: g_2, customScalarAdapters: r_2, value: FacetsTotalCountQuery.FacetsTotalCountData) {
    writer.g0("productSearch")
    b_2.c(CountResultAdapter).a(writer, customScalarAdapters, value.productSearch)
  }
}
