/*
 * Reads and writes a product view, whose __typename decides whether the ProductViewFragment fields
 * are read as well. Decoding first makes a pass for __typename only. When the type is
 * SimpleProductView, it rewinds and lets ProductViewFragmentAdapter read the same object again.
 * That works because ProductItemAdapter hands this adapter a buffered reader through obj(true).
 */
package app.graphql.adapters

import app.product.fragments.ProductViewFragment
import app.product.fragments.ProductViewFragmentAdapter
import app.search.graphql.ProductSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object SimpleProductViewAdapter : Adapter<ProductSearchQuery.ProductView> {
    private val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductSearchQuery.ProductView {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // An absent __typename throws IllegalStateException here, not the checkFieldNotMissing error the
        // other adapters raise.
        check (typename != null) { "__typename was not found" }

        // Stays null for any other typename, so a view of another type carries only its
        // __typename.
        var productViewFragment: ProductViewFragment? = null

        // The fragment only applies to SimpleProductView; its fields are read again from the start of the object
        if (possibleTypes("SimpleProductView").evaluate(customScalarAdapters.variables(), typename, customScalarAdapters.adapterContext, null)) {
            // The first loop ran to the end of the object, so without this rewind the fragment
            // adapter would find no fields left.
            reader.rewind()
            productViewFragment = ProductViewFragmentAdapter.fromJson(reader, customScalarAdapters)
        }

        return ProductSearchQuery.ProductView(
            __typename = typename,
            productViewFragment = productViewFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductSearchQuery.ProductView) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Writing the fragment fields only when present mirrors fromJson: a view read without the
        // fragment writes back just its __typename.
        if (value.productViewFragment != null) {
            ProductViewFragmentAdapter.toJson(writer, customScalarAdapters, value.productViewFragment)
        }
    }
}
