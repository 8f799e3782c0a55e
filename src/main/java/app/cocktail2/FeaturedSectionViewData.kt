/*
 * Immutable view data: a section title plus items, each pairing a title, an optional image URL and
 * search criteria.
 */
package app.cocktail2

import search.viewdata.SearchCriteria

data class FeaturedSectionViewData(
    val title: String,
    val sections: List<ListItem>
) {
    data class ListItem(
        val title: String,
        val imageUrl: String?,
        val searchCriteria: SearchCriteria
    )
}
