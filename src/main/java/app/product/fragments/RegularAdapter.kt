package app.product.fragments

import app.product.fragments.ProductViewPriceFragment.Amount1
import app.product.fragments.ProductViewPriceFragment.Regular
import apollo.api.a_2
import apollo.api.b_2
import apollo.api.r_2
import ia.f_2
import ia.g_2

public object RegularAdapter : a_2<Regular> {
  private val RESPONSE_NAMES = listOf("amount")

  public override fun b(reader: f_2, customScalarAdapters: r_2):
      Regular {
    var amount: Amount1? = null

    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // Regular's amount is Amount1, so this must stay RegularAmountAdapter. AmountAdapter
        // builds Amount, and using it here would not type-check.
        0 -> amount = b_2.b(b_2.c(RegularAmountAdapter)).b(reader, customScalarAdapters)
        else -> break
      }
    }

    return Regular(
      amount = amount
    )
  }

  public override fun a(
    writer: g_2,
    customScalarAdapters: r_2,
    `value`: Regular
  ) {
    writer.g0("amount")
    b_2.b(b_2.c(RegularAmountAdapter)).a(writer, customScalarAdapters, value.amount)
  }
}
