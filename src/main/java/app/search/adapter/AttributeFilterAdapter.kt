package app.search.adapter

import apollo.api.Adapter
import apollo.api.Adapters
import apollo.api.CustomScalarAdapters
import apollo.api.Optional2
import app.search.SearchClauseInput
import json.JsonReader
import json.JsonWriter

internal object AttributeFilterAdapter : Adapter<SearchClauseInput> {
    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchClauseInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchClauseInput) {
        // attribute is always written; every other field is optional.
        writer.name("attribute")
        Adapters.stringAdapter.write(writer, customScalarAdapters, value.attribute)
        // Fields that are not Present are left out, so an unset filter differs from one explicitly
        // set to null.
        if (value.eq is Optional2.Present) {
            writer.name("eq")
            Adapters.present(Adapters.nullableStringAdapter).write(writer, customScalarAdapters, value.eq)
        }
        if (value.`in` is Optional2.Present) {
            writer.name("in")
            // Both the list and its elements may be null.
            Adapters.present(Adapters.list(Adapters.nullable(Adapters.nullableStringAdapter))).write(writer, customScalarAdapters, value.`in`)
        }
        if (value.range is Optional2.Present) {
            writer.name("range")
            // Each range element is written through RangeFilterAdapter.
            Adapters.present(Adapters.list(Adapters.adapterOf(RangeFilterAdapter))).write(writer, customScalarAdapters, value.range)
        }
        if (value.startsWith is Optional2.Present) {
            writer.name("startsWith")
            Adapters.present(Adapters.nullableStringAdapter).write(writer, customScalarAdapters, value.startsWith)
        }
        if (value.contains is Optional2.Present) {
            writer.name("contains")
            Adapters.present(Adapters.nullableStringAdapter).write(writer, customScalarAdapters, value.contains)
        }
    }
}
