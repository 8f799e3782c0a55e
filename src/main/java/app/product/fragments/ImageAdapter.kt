/*
 * Reads and writes one product image, whose only field is the required string url.
 * ProductViewFragmentAdapter applies it to each element of the images array, so every non-null
 * element must carry a url or the whole read throws.
 */
package app.product.fragments

import app.product.fragments.ProductViewFragment.Image
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ImageAdapter : Adapter<Image> {
  private val RESPONSE_NAMES = listOf("url")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Image {
    var url: String? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Uses StringAdapter, the non-null string adapter, which matches url being a required
        // field of Image.
        0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // url is non-null in Image, so a response without it fails here.
    return Image(
      url = url ?: throw IllegalStateException("Field 'url' is missing at path ${reader.getPath()}")
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Image
  ) {
    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
