/*
 * A serializable navigation payload that carries a list of search categories and an optional
 * title.
 */
package product.navigation

import app.categories.SearchCategoryViewData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.viewmodels.categories.navigation.ProductRootCategoriesNavigationData")
data class ProductRootCategoriesNavigationData(
    val categories: List<SearchCategoryViewData>,
    val title: String?
) {
    companion object {
        /**
         * Has no categories and a null title.
         */
        fun empty() = ProductRootCategoriesNavigationData(emptyList(), null)
    }
}
