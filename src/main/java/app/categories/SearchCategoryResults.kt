/*
 * Bundles category search result entries with a count for kotlinx.serialization.
 */
package app.categories

import kotlinx.serialization.Serializable

/**
 * totalCount is stored as given and is not computed from results.
 */
@Serializable
data class SearchCategoryResults(
    val results: List<SearchCategoryItemViewData>,
    val totalCount: Int
)
