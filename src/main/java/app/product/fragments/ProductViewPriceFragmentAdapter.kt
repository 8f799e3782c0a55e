package app.product.fragments

import app.product.fragments.ProductViewPriceFragment.Final
import app.product.fragments.ProductViewPriceFragment.Regular
import apollo.api.a_2
import apollo.api.b_2
import apollo.api.r_2
import ia.f_2
import ia.g_2

public object ProductViewPriceFragmentAdapter : a_2<ProductViewPriceFragment> {
  /**
   * final is branch 0 and regular is branch 1 in b. The writing order in a follows this list.
   */
  private val RESPONSE_NAMES = listOf("final", "regular")

  public override fun b(reader: f_2, customScalarAdapters: r_2):
      ProductViewPriceFragment {
    var `final`: Final? = null
    var regular: Regular? = null

    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> `final` = b_2.b(b_2.c(FinalAdapter)).b(reader, customScalarAdapters)
        1 -> regular = b_2.b(b_2.c(RegularAdapter)).b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Either price may be null. For example, a response with only regular gives final = null.
    return ProductViewPriceFragment(
      `final` = `final`,
      regular = regular
    )
  }

  public override fun a(
    writer: g_2,
    customScalarAdapters: r_2,
    `value`: ProductViewPriceFragment
  ) {
    writer.g0("final")
    b_2.b(b_2.c(FinalAdapter)).a(writer, customScalarAdapters, value.`final`)
    writer.g0("regular")
    b_2.b(b_2.c(RegularAdapter)).a(writer, customScalarAdapters, value.regular)
  }
}
