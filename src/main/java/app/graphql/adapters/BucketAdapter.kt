/*
 * Turns one bucket object of the product count search into a Bucket and back. fromJson reads the
 * same object twice: first only for __typename, then, if that type is CategoryView, the reader is
 * rewound and CategoryViewAdapter reads the other fields. The rewind needs a buffered reader,
 * which FacetAdapter supplies through obj(true).
 */
package app.graphql.adapters

import app.search.graphql.ProductCountSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BucketAdapter : Adapter<ProductCountSearchQuery.Bucket> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductCountSearchQuery.Bucket {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // __typename is mandatory because it decides whether the CategoryView fields are read; without
    // it the read throws IllegalStateException.
    check(typename != null) { "__typename was not found" }

    var categoryView: ProductCountSearchQuery.OnCategoryView? = null

    // Only read the CategoryView fields when the object is of that type
    if(possibleTypes("CategoryView").evaluate(customScalarAdapters.variables(), typename, customScalarAdapters.adapterContext, null)) {
      // The first pass may already have moved past the CategoryView fields, so reading restarts at
      // the start of the object; for any other typename, categoryView stays null.
      reader.rewind()
      categoryView = CategoryViewAdapter.fromJson(reader, customScalarAdapters)
    }

    return ProductCountSearchQuery.Bucket(
      typename,
      categoryView
    )



  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductCountSearchQuery.Bucket) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The CategoryView fields are written into the same object as __typename, with no nested key,
    // matching how fromJson reads them.
    if(value.categoryView != null) {
      CategoryViewAdapter.toJson(writer, customScalarAdapters, value.categoryView)
    }
  }
}
