/*
 * Describes an Apollo GraphQL query that searches products by phrase and optional filter clauses
 * and selects only facets and the total count. Its variables are written by SearchQueryWriter, and
 * the reply is parsed by ProductSearchDataAdapter into FacetsData. The document asks for page 1
 * with a page size of 1 and selects no product items, so only aggregation data comes back. Each
 * facet's fields are read through the ProductFacetsFragment spread.
 */
package app.search.graphql

import app.graphql.adapters.ProductSearchDataAdapter
import app.graphql.adapters.SearchQueryWriter
import app.product.fragments.ProductFacetsFragment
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
 * phrase is required by the document as String!, while filter may be absent or null; each clause
 * in a present list must be non-null.
 */
data class FacetsQuery(
  val phrase: String,
  val filter: Optional<List<SearchClauseInput>?> = Optional.Absent,
) : Query<FacetsQuery.FacetsData> {
  override fun adapter(): Adapter<FacetsData> = ProductSearchDataAdapter.obj()

  override fun document(): String = document

  override fun name(): String = "Facets"

  override fun id(): String =
      "c7e94ee94ca5868541366543bf067bf118b86323393e3ff8832e66be2f05bbfc"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    val withDefaultValues = customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues
    SearchQueryWriter.write(writer, this, customScalarAdapters, withDefaultValues)
  }

  data class FacetsData(
    val productSearch: FacetsProductSearch,
  ) : Query.Data

  /**
   * The document selects total_count while this field is named totalCount; both facets and
   * totalCount may be null.
   */
  data class FacetsProductSearch(
    val facets: List<FacetsFacet?>?,
    val totalCount: Int?,
  )

  /**
   * __typename is requested next to the fragment spread, and the fragment's fields are kept
   * together in productFacetsFragment.
   */
  data class FacetsFacet(
    val __typename: String,
    val productFacetsFragment: ProductFacetsFragment,
  )

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  companion object {
    /**
     * Holds the operation and the ProductFacetsFragment definition together, since a GraphQL
     * spread needs its fragment in the same document; buckets are told apart by type conditions on
     * ScalarBucket, RangeBucket and CategoryView.
     */
    val document: String
      get() =
          "query Facets(\$phrase: String!, \$filter: [SearchClauseInput!]) { productSearch(phrase: \$phrase, filter: \$filter, current_page: 1, page_size: 1) { facets { __typename ...ProductFacetsFragment } total_count } }  fragment ProductFacetsFragment on Aggregation { attribute buckets { __typename title ... on ScalarBucket { count id } ... on RangeBucket { count from to } ... on CategoryView { id name level count urlPath parentId } } title }"
  }
}
