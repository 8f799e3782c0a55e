/*
 * Reads and writes one facet of the facets query as its __typename plus a ProductFacetsFragment.
 * fromJson reads the object twice, first for __typename and then, after a rewind, through
 * ProductFacetsFragmentAdapter, so the reader must be buffered, which SearchResultAdapter ensures
 * with obj(true).
 */
package app.graphql.adapters

import app.search.graphql.FacetsQuery
import app.product.fragments.ProductFacetsFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SearchProductAdapter : Adapter<FacetsQuery.FacetsFacet> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FacetsQuery.FacetsFacet {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewind so the fragment adapter reads the same object from the start
    reader.rewind()
    val productFacetsFragment = ProductFacetsFragmentAdapter.fromJson(reader, customScalarAdapters)

    // The typename check runs after the fragment read, so a missing __typename is reported only
    // once the fragment adapter has finished.
    check(typename != null) {
      "Field '__typename' is missing at path ${reader.getPath()}"
    }

    return FacetsQuery.FacetsFacet(typename,
        productFacetsFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FacetsQuery.FacetsFacet) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment fields go into the same object right after __typename, with no key of their
    // own.
    ProductFacetsFragmentAdapter.toJson(writer, customScalarAdapters, value.productFacetsFragment)
  }
}
