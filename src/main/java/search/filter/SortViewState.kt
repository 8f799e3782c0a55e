package search.filter

import app.option.Option
import product.availability.AvailabilityTag

/**
 * Content holds one option per sort choice, in the order supplied.
 */
sealed interface SortViewState {
    data object Loading : SortViewState
    data object Error : SortViewState
    data class Content(val title: String, val options: List<Option<AvailabilityTag>>) : SortViewState
}
