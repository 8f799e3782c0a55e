package search

import app.search2.SearchCategoryWithAnalytics
import com.norvabex.mobile.common.viewmodels.shared.ErrorViewState

/**
 * Category tap callback that also exposes error state through ErrorViewState.
 */
interface SearchCategoryListener : ErrorViewState {
    /**
     * Handle the selection of a product category.
     */
    fun onProductCategorySelected(searchProductCategoryViewData: SearchCategoryWithAnalytics)
}
