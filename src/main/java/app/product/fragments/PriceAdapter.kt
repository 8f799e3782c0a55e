/*
 * Reads and writes a product price object in two passes over the same JSON. The first pass stores
 * only __typename. The reader is then rewound, and ProductViewPriceFragmentAdapter reads final and
 * regular from the start. This works because ProductViewFragmentAdapter wraps this adapter with
 * obj(true), which buffers the object so rewind() can return to its beginning.
 */
package app.product.fragments

import app.product.fragments.ProductViewFragment.Price
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PriceAdapter : Adapter<Price> {
  private val RESPONSE_NAMES = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Price {
    var __typename: String? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewind so the fragment adapter reads the same object from the start
    reader.rewind()
    val productViewPriceFragment =   ProductViewPriceFragmentAdapter.fromJson(reader, customScalarAdapters)
    return Price(
     __typename = __typename ?: throw IllegalStateException("Field '__typename' is missing at path ${reader.getPath()}"),
      productViewPriceFragment = productViewPriceFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Price
  ) {
    // Writes __typename, and the fragment adapter then adds final and regular as sibling fields in
    // the same object.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ProductViewPriceFragmentAdapter.toJson(writer, customScalarAdapters, value.productViewPriceFragment)
  }
}
