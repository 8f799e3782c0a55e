package app.graphql.adapters

import app.search.graphql.ProductCountSearchQuery
import apollo.api.a_2
import apollo.api.b_2
import apollo.api.r_2
import ia.g_2

object CategoryViewAdapter : a_2<ProductCountSearchQuery.OnCategoryView> {
  private val RESPONSE_NAMES = listOf("id", "path", "urlPath", "count")

  override fun b(reader: ia.f_2, customScalarAdapters: r_2): ProductCountSearchQuery.OnCategoryView {
    var categoryId: String? = null
    var path: String? = null
    var urlPath: String? = null
    var count: Int? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // The JSON key is "id" but the property is categoryId. The error message and the writer
        // both use "id".
        0 -> categoryId = b_2.a.b(reader, customScalarAdapters)
        1 -> path = b_2.i.b(reader, customScalarAdapters)
        2 -> urlPath = b_2.i.b(reader, customScalarAdapters)
        3 -> count = b_2.b.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // id and count are required and throw IllegalStateException when absent. path and urlPath may
    // be null.
    check(categoryId != null) {
      ea.f_2.a(reader, "id")
    }
    check(count != null) {
      ea.f_2.a(reader, "count")
    }
    return ProductCountSearchQuery.OnCategoryView(categoryId = categoryId,
      path = path,
      urlPath = urlPath,
      count = count,
    )

  }

  override fun a(writer: g_2, customScalarAdapters: r_2, value: ProductCountSearchQuery.OnCategoryView) {
    writer.g0("id")
    b_2.a.a(writer, customScalarAdapters, value.categoryId)
    writer.g0("path")
    b_2.i.a(writer, customScalarAdapters, value.path)
    writer.g0("urlPath")
    b_2.i.a(writer, customScalarAdapters, value.urlPath)
    writer.g0("count")
    b_2.b.a(writer, customScalarAdapters, value.count)
  }
}
