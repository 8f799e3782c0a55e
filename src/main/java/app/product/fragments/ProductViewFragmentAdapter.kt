package app.product.fragments

import app.product.fragments.ProductViewFragment.Image
import app.product.fragments.ProductViewFragment.Price
import apollo.api.a_2
import apollo.api.b_2
import apollo.api.r_2
import ia.f_2
import ia.g_2

public object ProductViewFragmentAdapter : a_2<ProductViewFragment> {
  /**
   * The branch numbers in b follow this order: 4 is images and 5 is price. Reordering the list
   * means reordering the branches.
   */
  private val RESPONSE_NAMES = listOf("__typename", "externalId", "name", "sku", "images", "price")

  public override fun b(reader: f_2, customScalarAdapters: r_2):
      ProductViewFragment {
    var __typename: String? = null
    var externalId: String? = null
    var name: String? = null
    var sku: String? = null
    var images: List<Image?>? = null
    var price: Price? = null
    while(true) {
      when (reader.X0(RESPONSE_NAMES)) {
        0 -> __typename = b_2.a.b(reader, customScalarAdapters)
        1 -> externalId = b_2.i.b(reader, customScalarAdapters)
        2 -> name = b_2.i.b(reader, customScalarAdapters)
        3 -> sku = b_2.i.b(reader, customScalarAdapters)
        // This wrapper chain must match the one in a, or written images would not read back the
        // same.
        4 -> images = b_2.b(b_2.a(b_2.b(b_2.c(ImageAdapter)))).b(reader, customScalarAdapters)
        // PriceAdapter is wrapped with true, unlike ImageAdapter. Keep the same argument in a.
        5 -> price = b_2.b(b_2.c(PriceAdapter,true)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object from the start
    reader.f()
    val productAttributesFragment =   ProductAttributesFragmentAdapter.b(reader, customScalarAdapters)
    // Only __typename gets a fallback. The other fields stay null when the response leaves them
    // out.
    return ProductViewFragment(
      __typename = __typename ?: ea.f_2.a(reader, "__typename"),
      externalId = externalId,
      name = name,
      sku = sku,
      images = images,
      price = price,
      productAttributesFragment = productAttributesFragment
    )
  }

  public override fun a(
    writer: g_2,
    customScalarAdapters: r_2,
    `value`: ProductViewFragment
  ) {
    writer.g0("__typename")
    b_2.a.a(writer, customScalarAdapters, value.__typename)
    writer.g0("externalId")
    b_2.i.a(writer, customScalarAdapters, value.externalId)
    writer.g0("name")
    b_2.i.a(writer, customScalarAdapters, value.name)
    writer.g0("sku")
    b_2.i.a(writer, customScalarAdapters, value.sku)
    writer.g0("images")
    b_2.b(b_2.a(b_2.b(b_2.c(ImageAdapter)))).a(writer, customScalarAdapters, value.images)
    writer.g0("price")
    b_2.b(b_2.c(PriceAdapter,true)).a(writer, customScalarAdapters, value.price)
    // This is written last and with no field name, so its fields share the object with the ones
    // above.
    ProductAttributesFragmentAdapter.a(writer, customScalarAdapters, value.productAttributesFragment)

  }
}
