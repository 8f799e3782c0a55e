/*
 * Holds one cocktail search result; because the sku is passed as the inherited key, a null sku
 * gives a null key.
 */
package search.viewdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.usecases.search.viewdata.CocktailViewData")
data class CocktailViewData(
    val sku: String?,
    val name: String?,
    val imageUrl: String?,
    val tags: List<String>,
) : ItemViewData(key = sku)
