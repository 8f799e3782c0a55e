/*
 * Pairs an unchanged snapshot of a favorite entry with a mutable flow holding its edited copy.
 */
package app.favorite2

import kotlinx.coroutines.flow.MutableStateFlow

data class AddToFavoriteChangesState(
    val original: AddToFavoriteState,
    val current: MutableStateFlow<AddToFavoriteState>,
)
