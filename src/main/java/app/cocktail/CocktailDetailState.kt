/*
 * The screen shows one of three states: Loading, Error with an alert model, or Content, which
 * lists the cocktails along with the index to show first.
 */
package app.cocktail

import com.norvabex.mobile.common.viewmodels.shared.AlertViewModel

sealed interface CocktailDetailState {
    data class Content(val initialIndex: Int, val cocktails: List<CocktailDetailsViewModel>) : CocktailDetailState
    data class Error(val errorViewModel: AlertViewModel) : CocktailDetailState

    data object Loading : CocktailDetailState {
        override fun toString(): String {
            return "Loading"
        }
    }
}
