/*
 * Writes the variables of the facets query into a JSON object the caller has already opened:
 * phrase as a string, then filter as a list of AttributeFilter objects.
 */
package app.graphql.adapters

import app.search.adapter.AttributeFilterAdapter
import app.search.graphql.FacetsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter

object SearchQueryWriter {
  fun write(writer: JsonWriter, value: FacetsQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // phrase is always written. filter is written only when it is an Optional.Present, otherwise the key
    // is left out.
    writer.name("phrase")
    StringAdapter.toJson(writer, customScalarAdapters, value.phrase)
    if (value.filter is Optional.Present) {
      writer.name("filter")
      // present() unwraps the Optional and nullable() lets Optional.Present(null) be written as
      // filter: null; each element goes through AttributeFilterAdapter inside its own object.
      AttributeFilterAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, value.filter)
    }
  }
}
