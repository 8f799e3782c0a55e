/*
 * Writes a sort order input as an attribute name followed by its direction. The direction is
 * delegated to DirectionAdapter, so it appears as its raw string. Both fields are always written,
 * and reading is rejected.
 */
package app.search.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.search.OrderBy
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object OrderByAdapter : Adapter<OrderBy> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderBy {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * As with the other input adapters, the surrounding object braces come from the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderBy) {
        writer.name("attribute")
        StringAdapter.toJson(writer, customScalarAdapters, value.attribute)
        writer.name("direction")
        DirectionAdapter.toJson(writer, customScalarAdapters, value.direction)
    }
}
