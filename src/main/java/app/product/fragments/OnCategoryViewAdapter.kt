/*
 * Maps the fields a bucket carries when its type is CategoryView to and from
 * ProductFacetsFragment.OnCategoryView. BucketAdapter calls fromJson after rewinding to the start
 * of the bucket object, so the key scan also passes over the bucket's own keys and keeps only the
 * six listed here. toJson writes the six keys into an object the caller has already opened, next
 * to the bucket's shared keys.
 */
package app.product.fragments

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OnCategoryViewAdapter : Adapter<ProductFacetsFragment.OnCategoryView> {
  private val FIELD_NAMES: List<String> = listOf("id", "name", "level", "count", "urlPath", "parentId")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductFacetsFragment.OnCategoryView {
    var id: String? = null
    var name: String? = null
    var level: Int? = null
    var count: Int? = null
    var urlPath: String? = null
    var parentId: String? = null
    // Keys can arrive in any order, and a repeated key overwrites the earlier value.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> level = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
        4 -> urlPath = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> parentId = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id, count and parentId are required and checked in that order, so the first missing one
    // names the error. name, level and urlPath may stay null.
    if (id == null) {
      throw IllegalStateException("Field 'id' is missing at path ${reader.getPath()}")
    }
    if (count == null) {
      throw IllegalStateException("Field 'count' is missing at path ${reader.getPath()}")
    }
    if (parentId == null) {
      throw IllegalStateException("Field 'parentId' is missing at path ${reader.getPath()}")
    }
    return ProductFacetsFragment.OnCategoryView(id = id, name = name, level = level, count = count!!, urlPath = urlPath, parentId = parentId)
  }

  /**
   * Every key is written whether null or not, so nullable fields appear as explicit JSON nulls.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductFacetsFragment.OnCategoryView) {
    with (writer) {
      name("id")
      StringAdapter.toJson(this, customScalarAdapters, value.id)
      name("name")
      NullableStringAdapter.toJson(this, customScalarAdapters, value.name)
      name("level")
      NullableIntAdapter.toJson(this, customScalarAdapters, value.level)
      name("count")
      IntAdapter.toJson(this, customScalarAdapters, value.count)
      name("urlPath")
      NullableStringAdapter.toJson(this, customScalarAdapters, value.urlPath)
      name("parentId")
      StringAdapter.toJson(this, customScalarAdapters, value.parentId)
    }
  }
}
