/*
 * Writes the product search query's variables as JSON name/value pairs. phrase is always written;
 * filter, sort, currentPage and pageSize are written only when the query holds them as
 * Optional.Present.
 */
package app.graphql.adapters

import app.search.adapter.AttributeFilterAdapter
import app.search.adapter.OrderByAdapter
import app.search.graphql.ProductSearchQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object SearchVariablesAdapter {
    /**
     * The caller must have opened the variables object; this method adds pairs to it and does not
     * close it.
     */
    fun writeVariables(writer: JsonWriter, value: ProductSearchQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("phrase")
        StringAdapter.toJson(writer, customScalarAdapters, value.phrase)
        // An Optional.Absent value leaves the key out entirely, which is not the same as sending
        // it as null.
        if(value.filter is Optional.Present) {
            writer.name("filter")
            AttributeFilterAdapter.obj().list().present().toJson(writer,customScalarAdapters, value.filter)
        }

        if(value.sort is Optional.Present) {
            writer.name("sort")
            OrderByAdapter.obj().list().present().toJson(writer,customScalarAdapters, value.sort)
        }

        if(value.currentPage is Optional.Present) {
            writer.name("currentPage")
            // NullableIntAdapter allows a present null, so Optional.Present(null) gives
            // "currentPage": null while Absent writes nothing.
            NullableIntAdapter.present().toJson(writer,customScalarAdapters, value.currentPage)
        }

        if(value.pageSize is Optional.Present) {
            writer.name("pageSize")
            NullableIntAdapter.present().toJson(writer,customScalarAdapters, value.pageSize)
        }
    }
}
