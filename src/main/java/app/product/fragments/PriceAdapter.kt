package app.product.fragments

import app.product.fragments.ProductViewFragment.Price
import apollo.api.a_2
import apollo.api.b_2
import apollo.api.r_2
import ia.f_2
import ia.g_2

public object PriceAdapter : a_2<Price> {
  private val RESPONSE_NAMES = listOf("__typename")

  public override fun b(reader: f_2, customScalarAdapters: r_2):
      Price {
    var __typename: String? = null

    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // __typename has to be taken here, before the rewind, because the fragment read that
        // follows starts the same object over.
        0 -> __typename = b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewind so the fragment adapter reads the same object from the start
    reader.f()
    val productViewPriceFragment =   ProductViewPriceFragmentAdapter.b(reader, customScalarAdapters)
    return Price(
     __typename = __typename ?: ea.f_2.a(reader, "__typename"),
      productViewPriceFragment = productViewPriceFragment
    )
  }

  public override fun a(
    writer: g_2,
    customScalarAdapters: r_2,
    `value`: Price
  ) {
    writer.g0("__typename")
    b_2.a.a(writer, customScalarAdapters, value.__typename)
    // The fragment is written with no field name of its own, so its fields sit beside __typename
    // in the same object, matching how b reads them back after the rewind.
    ProductViewPriceFragmentAdapter.a(writer, customScalarAdapters, value.productViewPriceFragment)
  }
}
