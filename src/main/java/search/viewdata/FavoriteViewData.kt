/*
 * Pairs a product with favorite details, an optional comment and rating, and passes favoriteId as
 * text to ItemViewData; for example, 42 becomes "42".
 */
package search.viewdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.usecases.search.viewdata.FavoriteViewData")
data class FavoriteViewData(
    val productViewData: ProductViewData,
    val favoriteId: Int,
    val comment: String?,
    val userRating: Int?
) : ItemViewData(favoriteId.toString())
