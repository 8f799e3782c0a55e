/*
 * Navigation target for the search bar and its suggestions, adding only catalog search navigation.
 */
package search.suggestions

import com.norvabex.mobile.common.viewmodels.shared.CatalogSearchNavigation

interface SearchBarSuggestionsView : CatalogSearchNavigation
