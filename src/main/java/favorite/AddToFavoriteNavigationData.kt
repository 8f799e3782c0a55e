/*
 * Serializable payload that carries a product and its image URL into the add-to-favorite screen.
 */
package favorite

import kotlinx.serialization.Serializable
import search.viewdata.ProductViewData

@Serializable
data class AddToFavoriteNavigationData(
    val product: ProductViewData,
    val imageUrl: String,
) {
    companion object
}
