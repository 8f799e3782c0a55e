/*
 * Serializes a search clause input into the JSON fields of an Apollo GraphQL request. The
 * attribute name is always written. Each operator (eq, in, range, startsWith, contains) is written
 * only when its Optional is Present, so an absent operator is left out entirely rather than sent
 * as null. Reading this type from JSON is refused because it only ever appears as input.
 */
package app.search.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import app.search.SearchClauseInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object AttributeFilterAdapter : Adapter<SearchClauseInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchClauseInput {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Writes only names and values; the enclosing object is opened and closed by the caller, as
     * obj() does for nested adapters.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchClauseInput) {
        writer.name("attribute")
        StringAdapter.toJson(writer, customScalarAdapters, value.attribute)
        if (value.eq is Optional.Present) {
            writer.name("eq")
            // present() unwraps the Optional.Present and hands the inner string to StringAdapter.
            StringAdapter.present().toJson(writer, customScalarAdapters, value.eq)
        }
        if (value.`in` is Optional.Present) {
            writer.name("in")
            // The list is written as given; null entries are not allowed.
            StringAdapter.list().present().toJson(writer, customScalarAdapters, value.`in`)
        }
        if (value.range is Optional.Present) {
            writer.name("range")
            // The range object is written through RangeFilterAdapter.
            RangeFilterAdapter.obj().present().toJson(writer, customScalarAdapters, value.range)
        }
        // Example: a clause with attribute "brand" and only startsWith set to "ab" yields fields
        // attribute and startsWith and nothing else.
        if (value.startsWith is Optional.Present) {
            writer.name("startsWith")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.startsWith)
        }
        if (value.contains is Optional.Present) {
            writer.name("contains")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.contains)
        }
    }
}
