/*
 * Represents what the categories screen shows at any moment: still loading, an error carrying an
 * alert, or the ready list of category buttons.
 */
package app.search2

import com.norvabex.mobile.common.viewmodels.shared.AlertViewModel
import com.norvabex.mobile.common.viewmodels.shared.PilotTextImageColorContent
import buttons.ButtonModel

sealed interface DradaDorCategoriesState {
    data object Loading : DradaDorCategoriesState

    data class Error(val error: AlertViewModel) : DradaDorCategoriesState

    data class Categories(val categories: List<ButtonModel<PilotTextImageColorContent>>) : DradaDorCategoriesState
}
