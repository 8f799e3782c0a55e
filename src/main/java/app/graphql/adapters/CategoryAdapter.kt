package app.graphql.adapters

import app.search.graphql.CategoriesQuery
import apollo.api.a_2
import apollo.api.b_2
import apollo.api.r_2
import ia.g_2

/**
 * Reads and writes one Category. Each when branch index must match that name's position in
 * RESPONSE_NAMES, so reordering the list without the branches swaps fields.
 */
object CategoryAdapter : a_2<CategoriesQuery.Category> {
  private val RESPONSE_NAMES = listOf("id", "name", "level", "parentId", "children", "urlPath")

  override fun b(reader: ia.f_2, customScalarAdapters: r_2): CategoriesQuery.Category {
    var id: String? = null
    var name: String? = null
    var level: Int? = null
    var parentId: String? = null
    var children: List<String>? = null
    var urlPath: String? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> id = b_2.a.b(reader, customScalarAdapters)
        1 -> name = b_2.i.b(reader, customScalarAdapters)
        2 -> level = b_2.k.b(reader, customScalarAdapters)
        3 -> parentId = b_2.a.b(reader, customScalarAdapters)
        4 -> children = b_2.b(b_2.a(b_2.a)).b(reader, customScalarAdapters)
        5 -> urlPath = b_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // id and parentId are required, and a missing one throws IllegalStateException. name, level,
    // children and urlPath may stay null.
    check(id != null) {
      ea.f_2.a(reader, "id")
    }
    check(parentId != null) {
      ea.f_2.a(reader, "parentId")
    }

    return CategoriesQuery.Category(
      id, name, level, parentId, children, urlPath
    )
      
  }

  override fun a(writer: g_2, customScalarAdapters: r_2, value: CategoriesQuery.Category) {
    writer.g0("id")
    b_2.a.a(writer, customScalarAdapters, value.id)
    writer.g0("name")
    b_2.i.a(writer, customScalarAdapters, value.name)
    writer.g0("level")
    b_2.k.a(writer, customScalarAdapters, value.level)
    writer.g0("parentId")
    b_2.a.a(writer, customScalarAdapters, value.parentId)
    writer.g0("children")
    b_2.b(b_2.a(b_2.a)).a(writer, customScalarAdapters, value.children)
    writer.g0("urlPath")
    b_2.i.a(writer, customScalarAdapters, value.urlPath)
  }
}
