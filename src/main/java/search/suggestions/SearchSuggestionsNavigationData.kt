/*
 * Inputs a suggestions view model is created with, wrapped as Koin parameters by createNavigation.
 */
package search.suggestions

import search.viewdata.SearchCriteria

public data class SearchSuggestionsNavigationData(
    val initialSearchCriteria: SearchCriteria,
    val isUniversalSearchEnabled: Boolean = false,
)
