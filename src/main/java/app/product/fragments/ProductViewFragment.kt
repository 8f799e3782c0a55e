/*
 * Holds a product as read by ProductViewFragmentAdapter: the scalar fields, images and price are
 * nullable, while __typename and the attributes fragment are always present.
 */
package app.product.fragments

import com.apollographql.apollo3.api.Fragment

data class ProductViewFragment(
  val __typename: String,
  val externalId: String?,
  val name: String?,
  val sku: String?,
  val images: List<Image?>?,
  val price: Price?,
  val productAttributesFragment: ProductAttributesFragment
) : Fragment.Data {
  data class Image(
    val url: String
  )

  data class Price(
    val __typename: String,
    val productViewPriceFragment: ProductViewPriceFragment
  )
}
