/*
 * Holds one favorite entry under edit: its list and item identifiers, display labels, a live
 * rating flow and comment field, plus the rating and comment it started with.
 */
package app.favorite2

import com.norvabex.mobile.common.viewmodels.shared.CharacterCountTextField
import kotlinx.coroutines.flow.MutableStateFlow

data class AddToFavoriteState(
    val isActive: Boolean,
    val listId: Int,
    val productId: String?,
    val itemId: Int?,
    val title: String,
    val ratingTitle: String,
    val ratingFlow: MutableStateFlow<Int>,
    val commentTitle: String,
    val commentField: CharacterCountTextField,
    val initialComment: String,
    val initialRating: Int,
)
