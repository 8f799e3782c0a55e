/*
 * Reads and writes the price fragment's final and regular fields, each handed to its own object
 * adapter wrapped with obj() and nullable(). PriceAdapter calls it after rewinding, so it reads
 * the price object from its start and does not store __typename, which PriceAdapter has already
 * taken.
 */
package app.product.fragments

import app.product.fragments.ProductViewPriceFragment.Final
import app.product.fragments.ProductViewPriceFragment.Regular
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ProductViewPriceFragmentAdapter : Adapter<ProductViewPriceFragment> {
  private val RESPONSE_NAMES = listOf("final", "regular")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProductViewPriceFragment {
    var `final`: Final? = null
    var regular: Regular? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> `final` = FinalAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> regular = RegularAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Either field may be absent or null; {"final": {"amount": {"value": 12.5}}} yields final =
    // Final(Amount(12.5)) and regular = null.
    return ProductViewPriceFragment(
      `final` = `final`,
      regular = regular
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProductViewPriceFragment
  ) {
    writer.name("final")
    FinalAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.`final`)
    writer.name("regular")
    RegularAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.regular)
  }
}
