package app.search.adapter

import apollo.api.Adapter
import apollo.api.Adapters
import apollo.api.CustomScalarAdapters
import app.search.OrderBy
import json.JsonReader
import json.JsonWriter

/**
 * Write-only: reading an OrderBy throws, since it only ever goes out as input.
 */
internal object OrderByAdapter : Adapter<OrderBy> {
    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderBy {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Both fields are always written, attribute first, then direction.
     */
    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderBy) {
        writer.name("attribute")
        Adapters.stringAdapter.write(writer, customScalarAdapters, value.attribute)
        writer.name("direction")
        DirectionAdapter.write(writer, customScalarAdapters, value.direction)
    }
}
