/*
 * Pairs string-keyed per-category counts with a single overall total count.
 */
package app.search.categories

data class CategoriesCountsResult(
    val categoriesCountMap: Map<String, Int>,
    val totalCount: Int,
)
