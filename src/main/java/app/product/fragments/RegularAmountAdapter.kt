package app.product.fragments

import app.product.fragments.ProductViewPriceFragment.Amount1
import apollo.api.a_2
import apollo.api.b_2
import apollo.api.r_2
import ia.f_2
import ia.g_2

public object RegularAmountAdapter : a_2<Amount1> {
  private val RESPONSE_NAMES = listOf("value")

  public override fun b(reader: f_2, customScalarAdapters: r_2):
      Amount1 {
    // There is no fallback. If value never arrives, Amount1 holds null rather than 0.0, so a
    // missing value stays distinct from zero.
    var value: Double? = null

    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> value = b_2.j.b(reader, customScalarAdapters)
        else -> break
      }
    }

    return Amount1(
      value = value
    )
  }

  public override fun a(
    writer: g_2,
    customScalarAdapters: r_2,
    `value`: Amount1
  ) {
    writer.g0("value")
    b_2.j.a(writer, customScalarAdapters, value.value)
  }
}
