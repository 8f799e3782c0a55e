/*
 * Maps one category object of the categories query to CategoriesQuery.Category and back. fromJson
 * collects the fields in any order into local variables, then checks the required ones before
 * building the result; toJson writes all six keys in a fixed order, with JSON null for absent
 * optional values.
 */
package app.graphql.adapters

import app.search.graphql.CategoriesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CategoryAdapter : Adapter<CategoriesQuery.Category> {
  private val RESPONSE_NAMES = listOf("id", "name", "level", "parentId", "children", "urlPath")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CategoriesQuery.Category {
    var id: String? = null
    var name: String? = null
    var level: Int? = null
    var parentId: String? = null
    var children: List<String>? = null
    var urlPath: String? = null
    // Each branch index matches the position of its name in RESPONSE_NAMES, so a new field needs
    // its name added there and a branch with the same index here.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> level = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> parentId = StringAdapter.fromJson(reader, customScalarAdapters)
        // children may be null as a whole, but its entries are read with StringAdapter and so are
        // non-null strings.
        4 -> children = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        5 -> urlPath = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only id and parentId are required; a missing one throws IllegalStateException naming the
    // field and the reader path, while name, level, children and urlPath stay null when absent.
    check(id != null) {
      "Field 'id' is missing at path ${reader.getPath()}"
    }
    check(parentId != null) {
      "Field 'parentId' is missing at path ${reader.getPath()}"
    }

    return CategoriesQuery.Category(
      id, name, level, parentId, children, urlPath
    )
      
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CategoriesQuery.Category) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("level")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.level)
    writer.name("parentId")
    StringAdapter.toJson(writer, customScalarAdapters, value.parentId)
    writer.name("children")
    StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.children)
    writer.name("urlPath")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.urlPath)
  }
}
