/*
 * Holds the three outcomes a list screen can show: keyed cards with an optional total count, an
 * empty view, or an error alert.
 */
package app.cards

import com.norvabex.mobile.common.viewmodels.shared.AlertViewModel
import com.norvabex.mobile.common.viewmodels.shared.ErrorContent

sealed interface ListState {
    data class Content(
        val key: String,
        val count: Int?,
        val itemContent: List<CardItem>,
    ) : ListState

    data class Empty(
        val emptyViewModel: ErrorContent,
    ) : ListState

    data class Error(
        val error: AlertViewModel,
    ) : ListState
}
