package app.graphql.adapters

import app.search.graphql.CategoriesQuery
import apollo.api.a_2
import apollo.api.b_2
import apollo.api.r_2
import ia.g_2

object CategoriesDataAdapter : a_2<CategoriesQuery.CategoriesData> {
  private val RESPONSE_NAMES = listOf("categories")

  override fun b(reader: ia.f_2, customScalarAdapters: r_2): CategoriesQuery.CategoriesData {
    // categories has no presence check, so a response without it yields CategoriesData with null
    // categories. Entries in the list may also be null.
    var categories: List<CategoriesQuery.Category?>? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> {
          categories = b_2.b(b_2.a(b_2.b(b_2.c(CategoryAdapter)))).b(reader, customScalarAdapters)
        }
        else -> break
      }
    }
    return CategoriesQuery.CategoriesData(
      categories = categories
    )
  }

  override fun a(writer: g_2, customScalarAdapters: r_2, value: CategoriesQuery.CategoriesData) {
    writer.g0("categories")
    b_2.b(b_2.a(b_2.b(b_2.c(CategoryAdapter)))).a(writer, customScalarAdapters, value.categories)
  }
}
