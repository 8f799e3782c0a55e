/*
 * Writes the suggestions query's variables: phrase always, and filter only when it is
 * Optional.Present.
 */
package app.graphql.adapters

import app.search.adapter.AttributeFilterAdapter
import app.search.graphql.ProductSuggestionsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object SuggestionsVariablesAdapter {
    /**
     * The caller owns the enclosing variables object; this method only adds name/value pairs to
     * it.
     */
    fun writeVariables(writer: JsonWriter, value: ProductSuggestionsQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("phrase")
        StringAdapter.toJson(writer, customScalarAdapters, value.phrase)
        if(value.filter is Optional.Present) {
            writer.name("filter")
            // Unlike the search query's filter chain, this one includes nullable(), so
            // Optional.Present(null) writes "filter": null.
            AttributeFilterAdapter.obj().list().nullable().present().toJson(writer,customScalarAdapters, value.filter)
        }
    }
}
