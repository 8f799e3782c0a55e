/*
 * Carries the search criteria, catalogSorting value and search token to the filters screen; the
 * explicit serial name, not the Kotlin package, identifies the type when serialized.
 */
package search.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import product.search.SearchToken
import search.viewdata.ItemCategory as CatalogSorting
import search.viewdata.SearchCriteria

@Serializable
@SerialName("com.norvabex.mobile.common.viewmodels.search.filter.ItemFiltersNavigationData")
data class ItemFiltersNavigationData(
    val searchCriteria: SearchCriteria,
    val catalogSorting: CatalogSorting,
    val searchToken: SearchToken,
)
