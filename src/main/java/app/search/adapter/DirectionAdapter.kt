/*
 * Converts a sort direction enum to and from its raw string in GraphQL JSON, in both directions.
 */
package app.search.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.search.SortEnum
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object DirectionAdapter : Adapter<SortEnum> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SortEnum {
        // A null JSON value fails the non-null assertion; how unknown strings are handled depends
        // on fromRawValue.
        return SortEnum.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SortEnum) {
        writer.value(value.rawValue)
    }
}
