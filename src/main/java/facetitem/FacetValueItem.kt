package facetitem

/**
 * One row of a facet's value list: the value's label with its result count, and what a tap does.
 */
data class FacetValueItem(
    val label: String,
    val count: Int,
    val onClick: () -> Unit,
)
