/*
 * Holds a nullable list of attributes whose entries may also be null.
 */
package app.product.fragments

import com.apollographql.apollo3.api.Fragment

data class ProductAttributesFragment(
  val attributes: List<Attribute?>?
) : Fragment.Data {
  data class Attribute(
    val label: String?,
    val name: String,
    val value: Any?
  )
}
