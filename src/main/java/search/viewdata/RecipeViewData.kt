/*
 * Holds a recipe's display data; its item key comes from the nullable sku, so two recipes without
 * sku share a null key.
 */
package search.viewdata

import kotlinx.serialization.Serializable

@Serializable
data class RecipeViewData(
    val sku: String?,
    val name: String?,
    val imageUrl: String?,
    val recipeInfo: List<Pair<String, String>>,
    val dishType: String?,
    val pairingGroups: List<String>,
) : ItemViewData(
    key = sku,
)
