/*
 * Carries the level, position and description of one search-view analytics event.
 */
package app.search2

data class SearchAnalyticViewData(
    val level: Int,
    val position: Int,
    val description : String
)
