package app.product.fragments

import app.product.fragments.ProductViewPriceFragment.Amount
import apollo.api.a_2
import apollo.api.b_2
import apollo.api.r_2
import ia.f_2
import ia.g_2

public object AmountAdapter : a_2<Amount> {
  private val RESPONSE_NAMES = listOf("value")

  public override fun b(reader: f_2, customScalarAdapters: r_2):
      Amount {
    // value is left null when it is absent. Nothing forces a default, so 0.0 can only come from
    // the response itself.
    var value: Double? = null

    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> value = b_2.j.b(reader, customScalarAdapters)
        else -> break
      }
    }

    return Amount(
      value = value
    )
  }

  public override fun a(
    writer: g_2,
    customScalarAdapters: r_2,
    `value`: Amount
  ) {
    writer.g0("value")
    b_2.j.a(writer, customScalarAdapters, value.value)
  }
}
