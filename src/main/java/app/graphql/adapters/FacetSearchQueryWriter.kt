package app.graphql.adapters

import app.search.adapter.AttributeFilterAdapter
import app.search.graphql.ProductCountSearchQuery
import apollo.api.b_2
import apollo.api.f0_2
import apollo.api.r_2
import ia.g_2

object FacetSearchQueryWriter {
  fun write(writer: g_2, value: ProductCountSearchQuery, customScalarAdapters: r_2, withDefaultValues: Boolean) {
    // Only filter is written, and only when it is an f0_2.c_2. No phrase is sent for this query.
    if (value.filter is f0_2.c_2) {
      writer.g0("filter")
      b_2.e(b_2.b(b_2.a(b_2.c(AttributeFilterAdapter)))).a(writer, customScalarAdapters, value.filter)
    }
  }
}
