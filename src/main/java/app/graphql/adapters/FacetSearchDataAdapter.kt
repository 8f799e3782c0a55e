/*
 * Reads and writes the top-level data of the product count search, which holds only the
 * productSearch object parsed by FacetSearchResultAdapter.
 */
package app.graphql.adapters

import app.search.graphql.ProductCountSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FacetSearchDataAdapter : Adapter<ProductCountSearchQuery.Data> {
  private val RESPONSE_NAMES = listOf("productSearch")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductCountSearchQuery.Data {
    var search: ProductCountSearchQuery.ProductSearch? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          // obj() enters and leaves the productSearch object, so FacetSearchResultAdapter only
          // sees its fields.
          search = FacetSearchResultAdapter.obj().fromJson(reader, customScalarAdapters)
        }
        else -> break
      }
    }
    // productSearch is required; without the key the read fails here with IllegalStateException
    // naming the reader path.
    check(search != null) {
      "Field 'productSearch' is missing at path ${reader.getPath()}"
    }
    return ProductCountSearchQuery.Data(productSearch = search)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductCountSearchQuery.Data) {
    writer.name("productSearch")
    // The value is written without a nullable() wrapper, matching the required field on the read
    // side.
    FacetSearchResultAdapter.obj().toJson(writer, customScalarAdapters, value.productSearch)
  }
}
