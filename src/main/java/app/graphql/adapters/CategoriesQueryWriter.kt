package app.graphql.adapters

import app.search.graphql.CategoriesQuery
import apollo.api.b_2
import apollo.api.f0_2
import apollo.api.r_2
import ia.g_2

object CategoriesQueryWriter {
  fun write(writer: g_2, value: CategoriesQuery, customScalarAdapters: r_2, withDefaultValues: Boolean) {
    // ids is written only when it is an f0_2.c_2. Otherwise the key is left out entirely.
    if (value.ids is f0_2.c_2) {
      writer.g0("ids")
      b_2.e(b_2.b(b_2.a(b_2.a))).a(writer, customScalarAdapters, value.ids)
    }
  }
}
