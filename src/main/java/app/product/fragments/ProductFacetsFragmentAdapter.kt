/*
 * Reads and writes a product facet made of a required attribute, a required list of buckets and a
 * required title. Buckets go through BucketAdapter wrapped by obj(true), whose buffered reader
 * lets BucketAdapter rewind each bucket object and reparse it for the matching type. toJson writes
 * the three keys in the same order, with each bucket as its own object.
 */
package app.product.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ProductFacetsFragmentAdapter : Adapter<ProductFacetsFragment> {
  private val FIELD_NAMES: List<String> = listOf("attribute", "buckets", "title")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductFacetsFragment {
    var attribute: String? = null
    var buckets: List<ProductFacetsFragment.Bucket?>? = null
    var title: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> attribute = StringAdapter.fromJson(reader, customScalarAdapters)
        // Unlike the attributes list, the outer list is not wrapped in nullable(), so the array
        // itself must be present, though any element may be null.
        1 -> buckets = BucketAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
        2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    if (attribute == null) {
      throw IllegalStateException("Field 'attribute' is missing at path ${reader.getPath()}")
    }
    // All three keys are checked in order, and the first missing one raises an
    // IllegalStateException naming it and the reader's path.
    if (buckets == null) {
      throw IllegalStateException("Field 'buckets' is missing at path ${reader.getPath()}")
    }
    if (title == null) {
      throw IllegalStateException("Field 'title' is missing at path ${reader.getPath()}")
    }
    return ProductFacetsFragment(attribute = attribute!!, buckets = buckets!!, title = title!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductFacetsFragment) {
    with (writer) {
      name("attribute")
      StringAdapter.toJson(this, customScalarAdapters, value.attribute)
      name("buckets")
      BucketAdapter.obj(true).nullable().list().toJson(this, customScalarAdapters, value.buckets)
      name("title")
      StringAdapter.toJson(this, customScalarAdapters, value.title)
    }
  }
}
