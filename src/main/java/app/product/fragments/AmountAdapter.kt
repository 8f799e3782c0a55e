/*
 * Reads and writes the final price's Amount, whose only field is the optional number value; toJson
 * writes just the name and value, leaving the enclosing braces to the obj() wrapper that
 * FinalAdapter applies.
 */
package app.product.fragments

import app.product.fragments.ProductViewPriceFragment.Amount
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object AmountAdapter : Adapter<Amount> {
  private val RESPONSE_NAMES = listOf("value")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Amount {
    // Stays null if value never appears, so an absent field and a JSON null both yield
    // Amount(value = null).
    var value: Double? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Amount(
      value = value
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Amount
  ) {
    writer.name("value")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
