/*
 * Converts the productSearch object between JSON and ProductSearch, covering total_count, items
 * and facets. Each key's index in RESPONSE_NAMES picks its adapter: items go through
 * ProductItemAdapter and facets through a buffered ProductSearchQueryFacetAdapter. Any of the
 * three may be absent or null.
 */
package app.graphql.adapters

import app.search.graphql.ProductSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ProductSearchQueryResultAdapter : Adapter<ProductSearchQuery.ProductSearch> {
    /**
     * This order fixes the indexes the when below matches: total_count is 0, items 1 and facets 2.
     */
    private val RESPONSE_NAMES = listOf("total_count", "items", "facets")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductSearchQuery.ProductSearch {
        var totalCount: Int? = null
        var items: List<ProductSearchQuery.Item?>? = null
        var facets: List<ProductSearchQuery.Facet?>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // Both the list and its entries may be null, so "items": [null, {...}] reads as a
                // two-element list whose first entry is null.
                1 -> items = ProductItemAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                // obj(true) buffers each facet so that ProductSearchQueryFacetAdapter can rewind within it.
                2 -> facets = ProductSearchQueryFacetAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // No field is required, so an empty object yields a ProductSearch with all three values
        // null.
        return ProductSearchQuery.ProductSearch(
            totalCount = totalCount,
            items = items,
            facets = facets
        )
    }

    /**
     * All three keys are always written, nulls included, using the same adapter chains that
     * fromJson reads with.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductSearchQuery.ProductSearch) {

        writer.name("total_count")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)

        writer.name("items")
        ProductItemAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)

        writer.name("facets")
        ProductSearchQueryFacetAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.facets)
    }
}
