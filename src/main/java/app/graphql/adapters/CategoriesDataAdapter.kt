/*
 * Reads and writes the data of the categories query, a single optional categories list whose
 * entries are each built by CategoryAdapter.
 */
package app.graphql.adapters

import app.search.graphql.CategoriesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CategoriesDataAdapter : Adapter<CategoriesQuery.CategoriesData> {
  private val RESPONSE_NAMES = listOf("categories")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CategoriesQuery.CategoriesData {
    var categories: List<CategoriesQuery.Category?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          // The chain reads an optional array of optional objects: for [null, {...}] the result is
          // a list holding null and then a Category, and JSON null gives null; obj() opens and
          // closes each object around CategoryAdapter.
          categories = CategoryAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }
    return CategoriesQuery.CategoriesData(
      categories = categories
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CategoriesQuery.CategoriesData) {
    writer.name("categories")
    CategoryAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.categories)
  }
}
