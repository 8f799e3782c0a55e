/*
 * Maps the count, from and to fields of a bucket whose type is RangeBucket. BucketAdapter calls
 * fromJson after rewinding the bucket object and calls toJson inside the bucket's already open
 * object, so this adapter never opens or closes one itself.
 */
package app.product.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OnRangeBucketAdapter : Adapter<ProductFacetsFragment.OnRangeBucket> {
  private val FIELD_NAMES: List<String> = listOf("count", "from", "to")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductFacetsFragment.OnRangeBucket {
    var count: Int? = null
    var from: Double? = null
    var to: Double? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
        // from is read with the non-null adapter and checked below, while to may be absent or null
        // and is then left unset.
        1 -> from = DoubleAdapter.fromJson(reader, customScalarAdapters)
        2 -> to = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    if (count == null) {
      throw IllegalStateException("Field 'count' is missing at path ${reader.getPath()}")
    }
    // Example: {count: 5, from: 10.0} passes and yields OnRangeBucket(5, 10.0, null). Without
    // from, the call throws with the reader's path.
    if (from == null) {
      throw IllegalStateException("Field 'from' is missing at path ${reader.getPath()}")
    }
    return ProductFacetsFragment.OnRangeBucket(count = count!!, from = from!!, to = to)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductFacetsFragment.OnRangeBucket) {
    with (writer) {
      name("count")
      IntAdapter.toJson(this, customScalarAdapters, value.count)
      name("from")
      DoubleAdapter.toJson(this, customScalarAdapters, value.from)
      name("to")
      NullableDoubleAdapter.toJson(this, customScalarAdapters, value.to)
    }
  }
}
