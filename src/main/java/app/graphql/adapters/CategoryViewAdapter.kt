/*
 * Reads and writes the CategoryView part of a bucket: an id, an optional path and urlPath, and a
 * product count. BucketAdapter calls fromJson only after rewinding the buffered bucket object, and
 * calls toJson while the bucket object is still open, so these keys sit next to __typename.
 */
package app.graphql.adapters

import app.search.graphql.ProductCountSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CategoryViewAdapter : Adapter<ProductCountSearchQuery.OnCategoryView> {
  private val RESPONSE_NAMES = listOf("id", "path", "urlPath", "count")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductCountSearchQuery.OnCategoryView {
    var categoryId: String? = null
    var path: String? = null
    var urlPath: String? = null
    var count: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The JSON key id is stored as categoryId, and toJson writes it back under id.
        0 -> categoryId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> path = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> urlPath = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // count is read with IntAdapter, so unlike total_count elsewhere it is a plain Int.
        3 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id and count are required, so a CategoryView bucket lacking either makes the whole read fail
    // with IllegalStateException; path and urlPath may be missing or null.
    check(categoryId != null) {
      "Field 'id' is missing at path ${reader.getPath()}"
    }
    check(count != null) {
      "Field 'count' is missing at path ${reader.getPath()}"
    }
    return ProductCountSearchQuery.OnCategoryView(categoryId = categoryId,
      path = path,
      urlPath = urlPath,
      count = count,
    )

  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductCountSearchQuery.OnCategoryView) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.categoryId)
    writer.name("path")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.path)
    writer.name("urlPath")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.urlPath)
    writer.name("count")
    IntAdapter.toJson(writer, customScalarAdapters, value.count)
  }
}
