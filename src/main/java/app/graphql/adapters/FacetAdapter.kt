package app.graphql.adapters

import app.search.graphql.ProductCountSearchQuery
import apollo.api.a_2
import apollo.api.b_2
import apollo.api.r_2
import ia.g_2

object FacetAdapter : a_2<ProductCountSearchQuery.Facet> {
  private val RESPONSE_NAMES = listOf("attribute", "title", "buckets")

  override fun b(reader: ia.f_2, customScalarAdapters: r_2): ProductCountSearchQuery.Facet {
    var attribute: String? = null
    var title: String? = null
    var buckets: List<ProductCountSearchQuery.Bucket?>? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> attribute = b_2.a.b(reader, customScalarAdapters)
        1 -> title = b_2.a.b(reader, customScalarAdapters)
        // buckets itself is required, but entries in it may be null.
        2 -> buckets = b_2.a(b_2.b(b_2.c(BucketAdapter, true))).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // All three fields are required. The checks run in order, so the exception names the first
    // missing one of attribute, title, buckets.
    check(attribute != null) {
      ea.f_2.a(reader, "attribute")
    }
    check(title != null) {
      ea.f_2.a(reader, "title")
    }
    check(buckets != null) {
      ea.f_2.a(reader, "buckets")
    }
    return ProductCountSearchQuery.Facet(
      attribute = attribute,
      title = title,
      buckets = buckets,
    )

  }

  override fun a(writer: g_2, customScalarAdapters: r_2, value: ProductCountSearchQuery.Facet) {
    writer.g0("attribute")
    b_2.a.a(writer, customScalarAdapters, value.attribute)
    writer.g0("title")
    b_2.a.a(writer, customScalarAdapters, value.title)
    writer.g0("buckets")
    b_2.a(b_2.b(b_2.c(BucketAdapter, true))).a(writer, customScalarAdapters, value.buckets)
  }
}
