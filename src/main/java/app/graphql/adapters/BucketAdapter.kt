package app.graphql.adapters

import app.search.graphql.ProductCountSearchQuery
import apollo.api.a_2
import apollo.api.b_2
import apollo.api.n_2
import apollo.api.r_2
import ia.g_2

object BucketAdapter : a_2<ProductCountSearchQuery.Bucket> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun b(reader: ia.f_2, customScalarAdapters: r_2): ProductCountSearchQuery.Bucket {
    var typename: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> typename = b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Unlike the other adapters, a missing __typename fails here with a fixed message rather than
    // one built from the reader.
    check(typename != null) { "__typename was not found" }

    // Stays null when the type check below fails, and the writer then emits only __typename for
    // this bucket.
    var categoryView: ProductCountSearchQuery.OnCategoryView? = null

    // Only read the CategoryView fields when the object is of that type
    if(n_2.b(n_2.f("CategoryView"), customScalarAdapters.c, typename, customScalarAdapters.d, null)) {
      reader.f()
      categoryView = CategoryViewAdapter.b(reader, customScalarAdapters)
    }

    return ProductCountSearchQuery.Bucket(
      typename,
      categoryView
    )



  }

  override fun a(writer: g_2, customScalarAdapters: r_2, value: ProductCountSearchQuery.Bucket) {
    writer.g0("__typename")
    b_2.a.a(writer, customScalarAdapters, value.typename)
    // CategoryView fields are written into the bucket object itself, with no key of their own.
    if(value.categoryView != null) {
      CategoryViewAdapter.a(writer, customScalarAdapters, value.categoryView)
    }
  }
}
