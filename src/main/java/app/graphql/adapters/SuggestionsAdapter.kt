/*
 * Converts the suggestions query's productSearch object, reading its one suggestions field as an
 * optional list of optional strings and writing it back the same way.
 */
package app.graphql.adapters

import app.search.graphql.ProductSuggestionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

/**
 * Reads the suggestions field as a list of nullable strings.
 */
object SuggestionsAdapter : Adapter<ProductSuggestionsQuery.ProductSearch> {
    private val RESPONSE_NAMES = listOf("suggestions")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductSuggestionsQuery.ProductSearch {
        var suggestions: List<String?>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // For example, "suggestions": ["a", null] gives a two-entry list with a null
                // second entry, and a missing key leaves suggestions null.
                0 -> suggestions = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return ProductSuggestionsQuery.ProductSearch(
            suggestions = suggestions
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductSuggestionsQuery.ProductSearch) {
        // The key is always written, so a null list comes out as "suggestions": null.
        writer.name("suggestions")
        NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.suggestions)
    }
}
