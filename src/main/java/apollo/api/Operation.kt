/*
 * Declares an operation that supplies an Adapter for its Data and writes itself to a JsonWriter.
 */
package apollo.api

import json.JsonWriter

interface Operation<D : Operation.Data> {
  @JvmSuppressWildcards
  fun adapter(): Adapter<D>

  fun writeTo(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean)

  class ValueMap(val valueMap: Map<String, Any?>)

  interface Data
}
