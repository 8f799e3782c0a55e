package app.graphql.adapters

import app.search.graphql.FacetsQuery
import app.product.fragments.ProductFacetsFragmentAdapter
import apollo.api.a_2
import apollo.api.b_2
import apollo.api.r_2
import ia.g_2

object SearchProductAdapter : a_2<FacetsQuery.FacetsFacet> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun b(reader: ia.f_2, customScalarAdapters: r_2): FacetsQuery.FacetsFacet {
    var typename: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // Only __typename is collected here, and any other result from X0 ends the loop.
        0 -> typename = b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewind so the fragment adapter reads the same object from the start
    reader.f()
    val productFacetsFragment = ProductFacetsFragmentAdapter.b(reader, customScalarAdapters)

    // This check runs after the fragment is parsed, so a missing __typename fails only once the
    // fragment read has finished.
    check(typename != null) {
      ea.f_2.a(reader, "__typename")
    }

    return FacetsQuery.FacetsFacet(typename,
        productFacetsFragment
    )
  }

  override fun a(writer: g_2, customScalarAdapters: r_2, value: FacetsQuery.FacetsFacet) {
    writer.g0("__typename")
    b_2.a.a(writer, customScalarAdapters, value.typename)
    // Fragment fields go into the same object right after __typename, with no key of their own.
    ProductFacetsFragmentAdapter.a(writer, customScalarAdapters, value.productFacetsFragment)
  }
}
