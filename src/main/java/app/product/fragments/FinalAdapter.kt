/*
 * Reads and writes the Final price holder, whose single optional field amount is handed to
 * AmountAdapter. The obj() wrapper opens and closes the nested amount object, and nullable()
 * passes a JSON null through as null.
 */
package app.product.fragments

import app.product.fragments.ProductViewPriceFragment.Amount
import app.product.fragments.ProductViewPriceFragment.Final
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object FinalAdapter : Adapter<Final> {
  private val RESPONSE_NAMES = listOf("amount")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Final {
    var amount: Amount? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // For example {"amount": {"value": 12.5}} gives Final(Amount(12.5)), while "amount": null
        // or an absent amount gives Final(null).
        0 -> amount = AmountAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Final(
      amount = amount
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Final
  ) {
    writer.name("amount")
    AmountAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.amount)
  }
}
