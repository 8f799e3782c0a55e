package app.graphql.adapters

import app.search.adapter.AttributeFilterAdapter
import app.search.graphql.ProductCountSearchQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter

object FacetSearchQueryWriter {
  fun write(writer: JsonWriter, value: ProductCountSearchQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // Only filter is written, and only when it is an Optional.Present. No phrase is sent for this query.
    if (value.filter is Optional.Present) {
      writer.name("filter")
      AttributeFilterAdapter.obj().list().present().toJson(writer, customScalarAdapters, value.filter)
    }
  }
}
