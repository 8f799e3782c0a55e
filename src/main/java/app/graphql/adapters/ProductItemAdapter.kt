/*
 * Reads and writes one search result item, whose only field is productView, by handing that field
 * to SimpleProductViewAdapter inside a buffered, nullable object adapter.
 */
package app.graphql.adapters

import app.search.graphql.ProductSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ProductItemAdapter : Adapter<ProductSearchQuery.Item> {
    private val RESPONSE_NAMES = listOf("productView")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductSearchQuery.Item {
        var productView: ProductSearchQuery.ProductView? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the view object because SimpleProductViewAdapter rewinds the
                // reader within it, and nullable() turns a JSON null into a null view.
                0 -> productView = SimpleProductViewAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // productView is never checked, so an item object without that key still builds, with
        // productView = null.
        return ProductSearchQuery.Item(
            productView = productView
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductSearchQuery.Item) {

        // The key is written even when productView is null, which produces "productView": null.
        writer.name("productView")
        SimpleProductViewAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.productView)
    }
}
