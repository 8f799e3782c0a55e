package app.search

/**
 * One sort entry of the search query (ProductSearchSortInput): the attribute and its direction.
 */
data class OrderBy(
  val attribute: String,
  val direction: SortEnum,
)
