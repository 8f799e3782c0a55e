/*
 * Reads and writes the regular price's Amount1, a single optional number value, in the same way
 * AmountAdapter handles the final price's Amount.
 */
package app.product.fragments

import app.product.fragments.ProductViewPriceFragment.Amount1
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object RegularAmountAdapter : Adapter<Amount1> {
  private val RESPONSE_NAMES = listOf("value")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Amount1 {
    var value: Double? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // NullableDoubleAdapter returns null for a JSON null, so value is null both when the field
        // is null and when it never appears.
        0 -> value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Amount1(
      value = value
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Amount1
  ) {
    writer.name("value")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
