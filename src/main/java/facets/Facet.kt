package facets

import java.io.Serializable

/**
 * One facet of a search (a filter such as the country or the grape) with the values that the
 * results offer. Facet and value travel in intent extras, hence Serializable.
 */
data class Facet(
    val key: String,
    val label: String,
    val values: List<Value>,
) : Serializable {

    /** One value of the facet; count is the number of results that have it. */
    data class Value(
        val key: String,
        val label: String,
        val count: Int,
    ) : Serializable
}
