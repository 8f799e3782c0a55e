/*
 * States of the sort screen: Loading at start, Error, or Content with a translated title and
 * options.
 */
package search.filter

import widgets.Option
import tags.AvailabilityTag

sealed interface SortViewState {
    data object Loading : SortViewState
    data object Error : SortViewState
    data class Content(val title: String, val options: List<Option<AvailabilityTag>>) : SortViewState
}
