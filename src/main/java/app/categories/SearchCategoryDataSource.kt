/*
 * Declares the read side for search categories: lookup by id, filtered results for a nullable
 * filter, facets within a catalog, and trending, popular, search and default sections. Each is a
 * flow of Result that carries a Throwable on failure.
 */
package app.categories

import search.viewdata.Catalog
import kotlinx.coroutines.flow.Flow
import result.Result

interface SearchCategoryDataSource {

    fun getCategoryById(id: String): Flow<Result<SearchCategoryViewData, Throwable>>

    /**
     *
     * Get flow of category data
     *
     * @param searchCategoryViewData search category filter data
     */
    fun getSearchCategoryViewData(searchCategoryViewData: SearchCategoryViewData?): Flow<Result<SearchCategoryResults, Throwable>>

    fun getCategoryFacet(
        facetId: String,
        catalog: Catalog
    ): Flow<Result<SearchCategoryResults, Throwable>>

    val trendingSections: Flow<Result<List<SearchCategoryViewData>, Throwable>>

    val popularSections: Flow<Result<List<SearchCategoryViewData>, Throwable>>

    val searchSections: Flow<Result<List<SearchCategoryViewData>, Throwable>>

    val defaultCategory: Flow<Result<SearchCategoryResults, Throwable>>
}
