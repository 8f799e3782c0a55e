/*
 * Writes the numeric bounds of a search range and is nested under the range field by
 * AttributeFilterAdapter. Each bound is written as a double only when present, so an open-ended
 * range leaves out from or to entirely. With neither bound present the object stays empty.
 */
package app.search.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import app.search.SearchRangeInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object RangeFilterAdapter : Adapter<SearchRangeInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchRangeInput {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Example: from present as 10.0 and to absent produces only a from field holding 10.0 inside
     * the caller's braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchRangeInput) {
        if (value.from is Optional.Present) {
            writer.name("from")
            DoubleAdapter.present().toJson(writer, customScalarAdapters, value.from)
        }
        if (value.to is Optional.Present) {
            writer.name("to")
            DoubleAdapter.present().toJson(writer, customScalarAdapters, value.to)
        }
    }
}
