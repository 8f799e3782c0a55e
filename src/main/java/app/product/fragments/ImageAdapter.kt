package app.product.fragments

import app.product.fragments.ProductViewFragment.Image
import apollo.api.a_2
import apollo.api.b_2
import apollo.api.r_2
import ia.f_2
import ia.g_2

public object ImageAdapter : a_2<Image> {
  private val RESPONSE_NAMES = listOf("url")

  public override fun b(reader: f_2, customScalarAdapters: r_2):
      Image {
    var url: String? = null

    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> url = b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // url is non-null in Image, so when no value was read the fallback ea.f_2.a supplies it.
    return Image(
      url = url ?: ea.f_2.a(reader, "url")
    )
  }

  public override fun a(
    writer: g_2,
    customScalarAdapters: r_2,
    `value`: Image
  ) {
    writer.g0("url")
    b_2.a.a(writer, customScalarAdapters, value.url)
  }
}
