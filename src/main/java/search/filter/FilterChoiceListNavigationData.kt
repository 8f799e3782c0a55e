/*
 * Serializable payload that names the search token and the choice filter whose options the filter
 * list shows.
 */
package search.filter

import kotlinx.serialization.Serializable
import product.search.SearchToken
import search.viewdata.Filter

@Serializable
data class FilterChoiceListNavigationData(
    val searchToken: SearchToken,
    val filter: Filter.ChoiceFilter,
) {

    companion object
}
