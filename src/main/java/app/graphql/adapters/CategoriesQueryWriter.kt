package app.graphql.adapters

import app.search.graphql.CategoriesQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter

object CategoriesQueryWriter {
  fun write(writer: JsonWriter, value: CategoriesQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // ids is written only when it is an Optional.Present. Otherwise the key is left out entirely.
    if (value.ids is Optional.Present) {
      writer.name("ids")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.ids)
    }
  }
}
