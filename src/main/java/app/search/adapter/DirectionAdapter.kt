package app.search.adapter

import apollo.api.Adapter
import apollo.api.CustomScalarAdapters
import app.search.SortEnum
import json.JsonReader
import json.JsonWriter

internal object DirectionAdapter : Adapter<SortEnum> {
    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SortEnum {
        // Throws if the token is null. The raw string is mapped back with fromRawValue, mirroring
        // write.
        return SortEnum.fromRawValue(reader.nextString()!!)
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SortEnum) {
        writer.value(value.rawValue)
    }
}
