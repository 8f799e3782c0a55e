/*
 * Holds one of three list states: loading, an error with an alert, or content with sort and filter
 * view models.
 */
package search.filter

import com.norvabex.mobile.common.viewmodels.shared.AlertViewModel

sealed interface ListState {
  data class Content(
    val sortViewModel: SortViewModel,
    val filterViewModel: FiltersContentViewModel,
  ) : ListState
  data class Error(val error: AlertViewModel) : ListState
  data object Loading : ListState
}
