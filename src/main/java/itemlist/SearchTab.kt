/*
 * Pairs a tab's id string with the title displayed for it.
 */
package itemlist

data class SearchTab(
    val id: String,
    val displayTitle: String,
)
