/*
 * Describes an Apollo GraphQL query that searches products by phrase and optional filter clauses
 * but selects only total_count. Its variables are written by ProductCountQueryWriter, and the
 * reply is parsed through ProductSearchWrapperAdapter into FacetsTotalCountData. It takes the same
 * two variables and page arguments as FacetsQuery and differs only in leaving out facets.
 */
package app.search.graphql

import app.graphql.adapters.ProductCountQueryWriter
import app.graphql.adapters.ProductSearchWrapperAdapter
import app.search.SearchClauseInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * filter defaults to Optional.Absent; when present, the list may itself be null, but any clauses
 * in it must be non-null.
 */
data class FacetsTotalCountQuery(
  val phrase: String,
  val filter: Optional<List<SearchClauseInput>?> = Optional.Absent,
) : Query<FacetsTotalCountQuery.FacetsTotalCountData> {
  override fun adapter(): Adapter<FacetsTotalCountData> =
      ProductSearchWrapperAdapter.obj()

  override fun document(): String = document

  override fun name(): String = "FacetsTotalCount"

  override fun id(): String =
      "bd60808e943104749f74e6b6f8956eee95b79662f553afa896626bc26b9027bb"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    val withDefaultValues = customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues
    // Uses a different writer from FacetsQuery, even though the two queries declare the same
    // variables.
    ProductCountQueryWriter.write(writer, this, customScalarAdapters, withDefaultValues)
  }

  data class FacetsTotalCountData(
    val productSearch: FacetsTotalCountProductSearch,
  ) : Query.Data

  /**
   * totalCount is nullable, so a missing count stays distinct from zero.
   */
  data class FacetsTotalCountProductSearch(
    val totalCount: Int?,
  )

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  companion object {
    /**
     * Requests page 1 with page_size 1 and selects no items, so the only data in the reply is
     * total_count.
     */
    val document: String
      get() =
          "query FacetsTotalCount(\$phrase: String!, \$filter: [SearchClauseInput!]) { productSearch(phrase: \$phrase, filter: \$filter, current_page: 1, page_size: 1) { total_count } }"
  }
}
