package app.graphql.adapters

import app.search.graphql.ProductCountSearchQuery
import apollo.api.a_2
import apollo.api.b_2
import apollo.api.r_2
import ia.g_2

object FacetSearchDataAdapter : a_2<ProductCountSearchQuery.Data> {
  private val RESPONSE_NAMES = listOf("productSearch")

  override fun b(reader: ia.f_2, customScalarAdapters: r_2): ProductCountSearchQuery.Data {
    var search: ProductCountSearchQuery.ProductSearch? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> {
          search = b_2.c(FacetSearchResultAdapter).b(reader, customScalarAdapters)
        }
        else -> break
      }
    }
    // productSearch is required even though the property is named search. A missing key throws
    // IllegalStateException.
    check(search != null) {
      ea.f_2.a(reader, "productSearch")
    }
    return ProductCountSearchQuery.Data(search = search)
  }

  override fun a(writer: g_2, customScalarAdapters: r_2, value: ProductCountSearchQuery.Data) {
    writer.g0("productSearch")
    b_2.c(FacetSearchResultAdapter).a(writer, customScalarAdapters, value.search)
  }
}
