/*
 * Converts one attribute object between JSON and ProductAttributesFragment.Attribute. fromJson
 * collects keys into local holders and requires name before building the value, and toJson writes
 * the three keys back in the same order. Neither method opens or closes the JSON object, so
 * callers wrap it, as ProductAttributesFragmentAdapter does with obj().
 */
package app.product.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AttributeAdapter : Adapter<ProductAttributesFragment.Attribute> {
  private val FIELD_NAMES: List<String> = listOf("label", "name", "value")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductAttributesFragment.Attribute {
    var label: String? = null
    var name: String? = null
    var value: Any? = null
    // selectName gives the key's index in FIELD_NAMES, and any other result ends the loop once the
    // object has no more keys to match.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> value = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only name is required; label and value stay null when their keys are absent, and a repeated
    // key overwrites the earlier value.
    if (name == null) {
      throw IllegalStateException("Field 'name' is missing at path ${reader.getPath()}")
    }
    return ProductAttributesFragment.Attribute(label = label, name = name, value = value)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductAttributesFragment.Attribute) {
    with (writer) {
      name("label")
      NullableStringAdapter.toJson(this, customScalarAdapters, value.label)
      name("name")
      StringAdapter.toJson(this, customScalarAdapters, value.name)
      name("value")
      NullableAnyAdapter.toJson(this, customScalarAdapters, value.value)
    }
  }
}
