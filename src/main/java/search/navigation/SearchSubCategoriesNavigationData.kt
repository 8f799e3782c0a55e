package search.navigation

import app.categories.SearchCategoryViewData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import search.viewdata.Catalog

/**
 * The data to pass when navigating towards search sub-categories page.
 *
 * @param categoryViewData The search category to display sub-categories for.
 * @param catalog The catalog to query and display.
 * @param categoryAttribute The category attribute to filter.
 * @param isCocktailMainIngredient If the related search is for a cocktail main ingredient.
 */
@Serializable
@SerialName("com.norvabex.mobile.common.viewmodels.search.navigation.SearchSubCategoriesNavigationData")
data class SearchSubCategoriesNavigationData(
    val categoryViewData: SearchCategoryViewData,
    val catalog: Catalog,
    val categoryAttribute: String? = null,
    val isCocktailMainIngredient: Boolean = false,
)
