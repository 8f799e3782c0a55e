/*
 * Maps the count and id fields of a bucket whose type is ScalarBucket. As with the other bucket
 * fragments, BucketAdapter calls fromJson on a rewound bucket object and toJson inside the
 * bucket's open object, so these fields sit beside __typename and title.
 */
package app.product.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OnScalarBucketAdapter : Adapter<ProductFacetsFragment.OnScalarBucket> {
  private val FIELD_NAMES: List<String> = listOf("count", "id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductFacetsFragment.OnScalarBucket {
    var count: Int? = null
    var id: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required, and the error message includes reader.getPath() to locate the
    // failing object.
    if (count == null) {
      throw IllegalStateException("Field 'count' is missing at path ${reader.getPath()}")
    }
    if (id == null) {
      throw IllegalStateException("Field 'id' is missing at path ${reader.getPath()}")
    }
    return ProductFacetsFragment.OnScalarBucket(count = count!!, id = id)
  }

  /**
   * Keys are written in FIELD_NAMES order.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductFacetsFragment.OnScalarBucket) {
    with (writer) {
      name("count")
      IntAdapter.toJson(this, customScalarAdapters, value.count)
      name("id")
      StringAdapter.toJson(this, customScalarAdapters, value.id)
    }
  }
}
