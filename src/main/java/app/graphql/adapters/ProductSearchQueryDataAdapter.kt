/*
 * Decodes and encodes the top-level data of the product search response, whose single required
 * productSearch field goes to ProductSearchQueryResultAdapter inside an object adapter. Decoding
 * fills a local from the one known key and stops at the first selectName result other than 0. It
 * then requires that value before building Data.
 */
package app.graphql.adapters

import app.search.graphql.ProductSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.checkFieldNotMissing
import com.apollographql.apollo3.api.obj

object ProductSearchQueryDataAdapter : Adapter<ProductSearchQuery.Data> {
    private val RESPONSE_NAMES = listOf("productSearch")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductSearchQuery.Data {
        var productSearch: ProductSearchQuery.ProductSearch? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() without buffering is enough here because the result adapter never rewinds;
                // facets get their own buffering one level down.
                0 -> productSearch = ProductSearchQueryResultAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // productSearch is required. checkFieldNotMissing throws here, so the cast below only ever sees a
        // value.
        checkFieldNotMissing(productSearch, "productSearch")

        return ProductSearchQuery.Data(
            productSearch = productSearch as ProductSearchQuery.ProductSearch
        )
    }

    /**
     * Only the name/value pair is written, so the caller must already have opened the enclosing
     * JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductSearchQuery.Data) {
        writer.name("productSearch")
        ProductSearchQueryResultAdapter.obj().toJson(writer, customScalarAdapters, value.productSearch)
    }
}
