/*
 * Reads and writes a facet bucket whose extra fields depend on its __typename. fromJson first
 * reads only __typename and title. Then, for each of ScalarBucket, RangeBucket and CategoryView
 * that the type name matches, it rewinds the reader and lets that type's adapter reparse the same
 * object for its own keys. This needs a reader that can rewind, which ProductFacetsFragmentAdapter
 * supplies through obj(true). toJson writes the shared keys, then the set fragment's keys into the
 * same open object.
 */
package app.product.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object BucketAdapter : Adapter<ProductFacetsFragment.Bucket> {
  private val FIELD_NAMES: List<String> = listOf("__typename", "title")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductFacetsFragment.Bucket {
    var onCategoryView: ProductFacetsFragment.OnCategoryView? = null
    var __typename: String? = null
    var title: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    if (__typename == null) {
      // The type name decides which fragments are read below, so a bucket without it cannot be
      // parsed.
      error("__typename was not found")
    }
    // Each check names a single distinct type, so at most one branch fires. For example,
    // __typename RangeBucket with count 3, from 0.0 and to 10.0 gives onRangeBucket(3, 0.0, 10.0)
    // and leaves the other two null.
    val onScalarBucket: ProductFacetsFragment.OnScalarBucket? = if (possibleTypes("ScalarBucket").evaluate(customScalarAdapters.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // The first pass consumed the whole object, so the reader returns to its start before the
      // fragment adapter scans it again.
      reader.rewind()
      OnScalarBucketAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }
    val onRangeBucket: ProductFacetsFragment.OnRangeBucket? = if (possibleTypes("RangeBucket").evaluate(customScalarAdapters.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      OnRangeBucketAdapter.fromJson(reader, customScalarAdapters)
    } else {
      null
    }
    if (possibleTypes("CategoryView").evaluate(customScalarAdapters.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onCategoryView = OnCategoryViewAdapter.fromJson(reader, customScalarAdapters)
    }
    if (title == null) {
      throw IllegalStateException("Field 'title' is missing at path ${reader.getPath()}")
    }
    return ProductFacetsFragment.Bucket(__typename = __typename, title = title, onScalarBucket = onScalarBucket, onRangeBucket = onRangeBucket, onCategoryView = onCategoryView)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductFacetsFragment.Bucket) {
    with (writer) {
      name("__typename")
      StringAdapter.toJson(this, customScalarAdapters, value.__typename)
      name("title")
      StringAdapter.toJson(this, customScalarAdapters, value.title)
      // Fragment adapters write no object of their own, so their fields land beside __typename and
      // title.
      if (value.onScalarBucket != null) {
        OnScalarBucketAdapter.toJson(this, customScalarAdapters, value.onScalarBucket)
      }
      if (value.onRangeBucket != null) {
        OnRangeBucketAdapter.toJson(this, customScalarAdapters, value.onRangeBucket)
      }
      if (value.onCategoryView != null) {
        OnCategoryViewAdapter.toJson(this, customScalarAdapters, value.onCategoryView)
      }
    }
  }
}
