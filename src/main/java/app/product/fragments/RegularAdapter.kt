/*
 * Reads and writes the Regular price holder, whose single optional field amount goes through
 * RegularAmountAdapter rather than AmountAdapter, because the regular amount is the separate type
 * Amount1.
 */
package app.product.fragments

import app.product.fragments.ProductViewPriceFragment.Amount1
import app.product.fragments.ProductViewPriceFragment.Regular
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object RegularAdapter : Adapter<Regular> {
  private val RESPONSE_NAMES = listOf("amount")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Regular {
    var amount: Amount1? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> amount = RegularAmountAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Regular(
      amount = amount
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Regular
  ) {
    // The amount name is always written, and a null amount is written as null, so the output has
    // the field even when the input lacked it.
    writer.name("amount")
    RegularAmountAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.amount)
  }
}
