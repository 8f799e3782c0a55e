package app.graphql.adapters

import app.search.graphql.FacetsQuery
import apollo.api.a_2
import apollo.api.b_2
import apollo.api.r_2
import ia.g_2

object ProductSearchDataAdapter : a_2<FacetsQuery.FacetsData> {
  private val RESPONSE_NAMES = listOf("productSearch")

  override fun b(reader: ia.f_2, customScalarAdapters: r_2): FacetsQuery.FacetsData {
    var productSearch: FacetsQuery.FacetsProductSearch? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> {
          productSearch = b_2.c(SearchResultAdapter).b(reader, customScalarAdapters)
        }
        else -> break
      }
    }
    // productSearch is required. If the key never appears, this throws IllegalStateException
    // instead of returning FacetsData.
    check(productSearch != null) {
      ea.f_2.a(reader, "productSearch")
    }
    return FacetsQuery.FacetsData(
      productSearch = productSearch
    )

  }

  override fun a(writer: g_2, customScalarAdapters: r_2, value: FacetsQuery.FacetsData) {
    writer.g0("productSearch")
    b_2.c(SearchResultAdapter).a(writer, customScalarAdapters, value.productSearch)
  }
}
