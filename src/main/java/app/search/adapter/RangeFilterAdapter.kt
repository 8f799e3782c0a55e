package app.search.adapter

import apollo.api.Adapter
import apollo.api.Adapters
import apollo.api.CustomScalarAdapters
import apollo.api.Optional2
import app.search.SearchRangeInput
import json.JsonReader
import json.JsonWriter

internal object RangeFilterAdapter : Adapter<SearchRangeInput> {
    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchRangeInput {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Each bound is optional. With neither present, no fields are written, so the range has no
     * limits.
     */
    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchRangeInput) {
        if (value.from is Optional2.Present) {
            writer.name("from")
            Adapters.present(Adapters.numberAdapter).write(writer, customScalarAdapters, value.from)
        }
        if (value.to is Optional2.Present) {
            writer.name("to")
            Adapters.present(Adapters.numberAdapter).write(writer, customScalarAdapters, value.to)
        }
    }
}
