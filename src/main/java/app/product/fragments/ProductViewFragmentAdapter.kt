/*
 * Reads and writes a whole product view, combining its own listed fields with the attributes
 * fragment read from the same JSON object. fromJson collects the six listed fields in one pass,
 * rewinds the reader, hands the object again to ProductAttributesFragmentAdapter and then checks
 * __typename. toJson writes the six fields in order and then lets the attributes adapter write
 * into the same object.
 */
package app.product.fragments

import app.product.fragments.ProductViewFragment.Image
import app.product.fragments.ProductViewFragment.Price
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ProductViewFragmentAdapter : Adapter<ProductViewFragment> {
  /**
   * The positions in this list are the branch numbers in fromJson, so reordering it without
   * reordering the when branches would store values in the wrong variables.
   */
  private val RESPONSE_NAMES = listOf("__typename", "externalId", "name", "sku", "images", "price")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProductViewFragment {
    var __typename: String? = null
    var externalId: String? = null
    var name: String? = null
    var sku: String? = null
    var images: List<Image?>? = null
    var price: Price? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> externalId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> sku = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Both the list and each element may be null: "images": [{"url": "a"}, null] gives a
        // two-element list whose second entry is null, while "images": null gives null.
        4 -> images = ImageAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        // obj(true) buffers the price object because PriceAdapter rewinds the reader to read that
        // object twice.
        5 -> price = PriceAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object from the start
    reader.rewind()
    val productAttributesFragment =   ProductAttributesFragmentAdapter.fromJson(reader, customScalarAdapters)
    // __typename is checked only after the attributes fragment has been read, so a missing
    // __typename still lets that second pass run before the exception.
    return ProductViewFragment(
      __typename = __typename ?: throw IllegalStateException("Field '__typename' is missing at path ${reader.getPath()}"),
      externalId = externalId,
      name = name,
      sku = sku,
      images = images,
      price = price,
      productAttributesFragment = productAttributesFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProductViewFragment
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("externalId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.externalId)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("sku")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.sku)
    writer.name("images")
    ImageAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.images)
    writer.name("price")
    PriceAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.price)
    ProductAttributesFragmentAdapter.toJson(writer, customScalarAdapters, value.productAttributesFragment)

  }
}
