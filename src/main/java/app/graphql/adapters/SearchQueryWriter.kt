package app.graphql.adapters

import app.search.adapter.AttributeFilterAdapter
import app.search.graphql.FacetsQuery
import apollo.api.b_2
import apollo.api.f0_2
import apollo.api.r_2
import ia.g_2

object SearchQueryWriter {
  fun write(writer: g_2, value: FacetsQuery, customScalarAdapters: r_2, withDefaultValues: Boolean) {
    // phrase is always written. filter is written only when it is an f0_2.c_2, otherwise the key
    // is left out.
    writer.g0("phrase")
    b_2.a.a(writer, customScalarAdapters, value.phrase)
    if (value.filter is f0_2.c_2) {
      writer.g0("filter")
      b_2.e(b_2.b(b_2.a(b_2.c(AttributeFilterAdapter)))).a(writer, customScalarAdapters, value.filter)
    }
  }
}
