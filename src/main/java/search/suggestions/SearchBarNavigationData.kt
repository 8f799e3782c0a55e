/*
 * Inputs a search bar view model is created with, wrapped as Koin parameters by
 * SearchBarViewModel.createNavigation.
 */
package search.suggestions

import search.viewdata.SearchCriteria

public data class SearchBarNavigationData(
    val placeholderText: String,
    val suggestionsSearchCriteria: SearchCriteria,
    val isUniversalSearchEnabled: Boolean = false,
)
