package app.graphql.adapters

import app.search.adapter.AttributeFilterAdapter
import app.search.graphql.FacetsTotalCountQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter

object ProductCountQueryWriter {
  fun write(writer: JsonWriter, value: FacetsTotalCountQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // phrase is written unconditionally. filter is added only when it is an Optional.Present, so any other
    // value leaves the key out.
    writer.name("phrase")
    StringAdapter.toJson(writer, customScalarAdapters, value.phrase)
    if (value.filter is Optional.Present) {
      writer.name("filter")
      AttributeFilterAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.filter)
    }
  }
}
