/*
 * Holds the optional final and regular prices; Amount and Amount1 share one shape but are separate
 * types with separate adapters.
 */
package app.product.fragments

import com.apollographql.apollo3.api.Fragment

data class ProductViewPriceFragment(
  val `final`: Final?,
  val regular: Regular?
) : Fragment.Data {
  data class Final(
    val amount: Amount?
  )

  data class Amount(
    val value: Double?
  )

  data class Regular(
    val amount: Amount1?
  )

  data class Amount1(
    val value: Double?
  )
}
