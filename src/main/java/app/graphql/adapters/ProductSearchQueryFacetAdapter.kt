package app.graphql.adapters

import app.product.fragments.ProductFacetsFragmentAdapter
import app.search.graphql.ProductSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.checkFieldNotMissing

/**
 * A facet's fragment fields share its JSON object, so the reader must support rewind. That is why
 * ProductSearchQueryResultAdapter wraps this adapter with obj(true).
 */
object ProductSearchQueryFacetAdapter : Adapter<ProductSearchQuery.Facet> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductSearchQuery.Facet {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The fragment fields live in the same object, so read it again from the start
        reader.rewind()
        // This runs before the typename check, so a facet without __typename still has its
        // fragment read before checkFieldNotMissing throws.
        val facetsFragment = ProductFacetsFragmentAdapter.fromJson(reader, customScalarAdapters)

        checkFieldNotMissing(typename, "__typename")

        return ProductSearchQuery.Facet(
            __typename = typename as String,
            productFacetsFragment = facetsFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductSearchQuery.Facet) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment writes its fields into the same object after __typename, not into a nested
        // object.
        ProductFacetsFragmentAdapter.toJson(writer, customScalarAdapters, value.productFacetsFragment)
    }
}
