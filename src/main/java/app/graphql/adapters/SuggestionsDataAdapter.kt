/*
 * Decodes and encodes the top-level data of the suggestions query, whose required productSearch
 * field goes to SuggestionsAdapter through an object adapter. Any selectName result other than 0
 * ends the read loop. The value is checked for presence before Data is built.
 */
package app.graphql.adapters

import app.search.graphql.ProductSuggestionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.checkFieldNotMissing
import com.apollographql.apollo3.api.obj

object SuggestionsDataAdapter : Adapter<ProductSuggestionsQuery.Data> {
    private val RESPONSE_NAMES = listOf("productSearch")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductSuggestionsQuery.Data {
        var productSearch: ProductSuggestionsQuery.ProductSearch? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // No buffering is requested because SuggestionsAdapter reads its object in one
                // pass and never rewinds.
                0 -> productSearch = SuggestionsAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // productSearch is required. checkFieldNotMissing throws here, so the cast below never sees null.
        checkFieldNotMissing(productSearch, "productSearch")

        return ProductSuggestionsQuery.Data(
            productSearch = productSearch as ProductSuggestionsQuery.ProductSearch
        )
    }

    /**
     * Only the pair is written; the enclosing object must already be open on the writer.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductSuggestionsQuery.Data) {
        writer.name("productSearch")
        SuggestionsAdapter.obj().toJson(writer, customScalarAdapters, value.productSearch)
    }
}
