/*
 * Reads and writes the attributes fragment, whose only key is a list of attribute objects. Each
 * element goes through AttributeAdapter wrapped by obj(), which opens and closes that element's
 * object.
 */
package app.product.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ProductAttributesFragmentAdapter : Adapter<ProductAttributesFragment> {
  private val FIELD_NAMES: List<String> = listOf("attributes")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductAttributesFragment {
    var attributes: List<ProductAttributesFragment.Attribute?>? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // From the inside out, obj() handles each object, nullable() allows null elements, list()
        // reads the array and the outer nullable() allows a null array. An absent key also leaves
        // attributes null. For example, [{name: color}, null] gives [Attribute(null, color, null),
        // null].
        0 -> attributes = AttributeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ProductAttributesFragment(attributes = attributes)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductAttributesFragment) {
    with (writer) {
      name("attributes")
      AttributeAdapter.obj().nullable().list().nullable().toJson(this, customScalarAdapters, value.attributes)
    }
  }
}
