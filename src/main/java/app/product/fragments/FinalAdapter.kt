package app.product.fragments

import app.product.fragments.ProductViewPriceFragment.Amount
import app.product.fragments.ProductViewPriceFragment.Final
import apollo.api.a_2
import apollo.api.b_2
import apollo.api.r_2
import ia.f_2
import ia.g_2

public object FinalAdapter : a_2<Final> {
  private val RESPONSE_NAMES = listOf("amount")

  public override fun b(reader: f_2, customScalarAdapters: r_2):
      Final {
    var amount: Amount? = null

    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // amount may be null. This wrapper chain must match the one in a so that a written Final
        // reads back the same.
        0 -> amount = b_2.b(b_2.c(AmountAdapter)).b(reader, customScalarAdapters)
        else -> break
      }
    }

    return Final(
      amount = amount
    )
  }

  public override fun a(
    writer: g_2,
    customScalarAdapters: r_2,
    `value`: Final
  ) {
    writer.g0("amount")
    b_2.b(b_2.c(AmountAdapter)).a(writer, customScalarAdapters, value.amount)
  }
}
