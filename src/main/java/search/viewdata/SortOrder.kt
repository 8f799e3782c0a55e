/*
 * Serializable pair of an attribute key and an ascending or descending direction; List.sortBy
 * switches on the direction.
 */
package search.viewdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norvabex.mobile.common.usecases.search.viewdata.SortOrder")
data class SortOrder(
        val attribute: String,
        val direction: SortDirection
) {

    @SerialName("com.norvabex.mobile.common.usecases.search.viewdata.SortOrder.SortDirection")
    enum class SortDirection {
        ASC,
        DESC
    }

}
