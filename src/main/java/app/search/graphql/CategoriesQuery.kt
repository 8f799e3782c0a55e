/*
 * Describes an Apollo GraphQL query that fetches category records, optionally limited to a list of
 * ids. Its ids variable is written by CategoriesQueryWriter, and the reply is parsed by
 * CategoriesDataAdapter into CategoriesData. The companion supplies the query text, and id()
 * supplies a fixed hash string alongside it.
 */
package app.search.graphql

import app.graphql.adapters.CategoriesDataAdapter
import app.graphql.adapters.CategoriesQueryWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * ids defaults to Optional.Absent, which stays distinct from Optional.Present(null) because the
 * wrapped list type is itself nullable.
 */
data class CategoriesQuery(
  val ids: Optional<List<String>?> = Optional.Absent,
) : Query<CategoriesQuery.CategoriesData> {
  override fun adapter(): Adapter<CategoriesData> = CategoriesDataAdapter.obj()

  override fun document(): String = document

  override fun name(): String = "Categories"

  override fun id(): String =
      "21e93b23e3cff255ba2dcf9df7b556199e424ba23492b9e02c0c3466d9f6d12a"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    // Reads the default-values flag from the adapter context on each call and hands it to the
    // writer together with this query.
    val withDefaultValues = customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues
    CategoriesQueryWriter.write(writer, this, customScalarAdapters, withDefaultValues)
  }

  data class CategoriesData(
    val categories: List<Category?>?,
  ) : Query.Data

  /**
   * Only id and parentId are non-null; children holds ids as strings rather than nested Category
   * objects.
   */
  data class Category(
    val id: String,
    val name: String?,
    val level: Int?,
    val parentId: String,
    val children: List<String>?,
    val urlPath: String?,
  )

  /**
   * Root field named data on type Query, matching the top-level selection in the document.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  companion object {
    /**
     * Getter with no backing field, so the string is produced on each read; the escaped dollar
     * signs keep Kotlin from reading $ids as a string template.
     */
    val document: String
      get() =
          "query Categories(\$ids: [String!]) { categories(ids: \$ids) { id name level parentId children urlPath } }"
  }
}
