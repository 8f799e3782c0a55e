package app.product.fragments

import com.apollographql.apollo3.api.Fragment

data class ProductFacetsFragment(
  val attribute: String,
  val buckets: List<Bucket?>,
  val title: String
) : Fragment.Data {
  /**
   * Each on* field is set only when __typename matches its type. A type matching none leaves all
   * three null.
   */
  data class Bucket(
    val __typename: String,
    val title: String,
    /**
     * Set when the bucket's type matches ScalarBucket
     */
    val onScalarBucket: OnScalarBucket?,
    /**
     * Set when the bucket's type matches RangeBucket
     */
    val onRangeBucket: OnRangeBucket?,
    /**
     * Set when the bucket's type matches CategoryView
     */
    val onCategoryView: OnCategoryView?
  )

  data class OnScalarBucket(
    val count: Int,
    val id: String
  )

  data class OnRangeBucket(
    val count: Int,
    val from: Double,
    val to: Double?
  )

  data class OnCategoryView(
    val id: String,
    val name: String?,
    val level: Int?,
    val count: Int,
    val urlPath: String?,
    val parentId: String
  )
}
