package app.search2

/**
 * One entry of the featured section on the search home: a category or the taste tags label.
 * Sealed, so a when over the entries covers every kind.
 */
sealed interface SearchCategoryItem
