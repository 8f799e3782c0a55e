package search.navigation

import com.norvabex.mobile.common.viewmodels.shared.ErrorViewState
import itemlist.SearchResultsNavigationData

/**
 * The navigator responsible for navigating between search pages.
 */
interface SearchNavigator : ErrorViewState {

    /**
     * Open the category page
     *
     * @param navigationData The navigation data.
     */
    fun openCategory(navigationData: SearchResultsNavigationData)

    /**
     * Open the sub-categories page
     *
     * @param navigationData The navigation data.
     */
    fun openSubCategories(navigationData: SearchSubCategoriesNavigationData)
}
