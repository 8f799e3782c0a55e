/*
 * Sort choices with string keys. isRatingOrDateAdded does an exact, case-sensitive match on a raw
 * key: "rating" gives true, "price" gives false.
 */
package search.viewdata

enum class SortOption(val key: String) {
    POSITION("position"),
    SANITIZED_NAME("sanitized_name"),
    PRICE("price"),
    RELEVANCE("relevance"),
    RATING("rating"),
    DATE_ADDED("date_added");

    companion object {
        fun isRatingOrDateAdded(key: String): Boolean =
            key == RATING.key || key == DATE_ADDED.key
    }
}
