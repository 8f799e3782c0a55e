/*
 * Exposes featured category items and search section cards as flows that emit view-data lists.
 */
package app.categories

import kotlinx.coroutines.flow.Flow
import app.search2.SearchCategoryItem

interface FeaturedCategoriesUseCase {

    val featuredCategories: Flow<List<SearchCategoryItem>>

    val searchSections: Flow<List<SearchSectionViewData>>
}
