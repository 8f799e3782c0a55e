/*
 * Builds one facet of the product count search from its attribute, title and bucket list, and
 * writes it back in that order. Every bucket is passed to BucketAdapter through a buffered object
 * adapter, because BucketAdapter reads __typename first and then rewinds to read the CategoryView
 * fields.
 */
package app.graphql.adapters

import app.search.graphql.ProductCountSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FacetAdapter : Adapter<ProductCountSearchQuery.Facet> {
  private val RESPONSE_NAMES = listOf("attribute", "title", "buckets")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductCountSearchQuery.Facet {
    var attribute: String? = null
    var title: String? = null
    var buckets: List<ProductCountSearchQuery.Bucket?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> attribute = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers each bucket object so that its rewind works; the list itself must be
        // present, though single entries may be null.
        2 -> buckets = BucketAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All three fields are required; the first missing one throws IllegalStateException with the
    // reader path, so a facet without buckets fails instead of getting an empty list.
    check(attribute != null) {
      "Field 'attribute' is missing at path ${reader.getPath()}"
    }
    check(title != null) {
      "Field 'title' is missing at path ${reader.getPath()}"
    }
    check(buckets != null) {
      "Field 'buckets' is missing at path ${reader.getPath()}"
    }
    return ProductCountSearchQuery.Facet(
      attribute = attribute,
      title = title,
      buckets = buckets,
    )

  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductCountSearchQuery.Facet) {
    writer.name("attribute")
    StringAdapter.toJson(writer, customScalarAdapters, value.attribute)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("buckets")
    BucketAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.buckets)
  }
}
