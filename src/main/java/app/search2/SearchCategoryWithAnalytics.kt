/*
 * Pairs a search category's view data with its analytics data as an item.
 */
package app.search2

import app.categories.SearchCategoryViewData

open class SearchCategoryWithAnalytics(
    val searchCategoryViewData: SearchCategoryViewData,
    val analyticViewData : SearchAnalyticViewData
) : SearchCategoryItem
