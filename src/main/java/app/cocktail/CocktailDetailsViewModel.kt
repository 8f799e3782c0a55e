/*
 * Base class for cocktail details view models; subclasses expose the current CocktailContent as a
 * StateFlow.
 */
package app.cocktail

import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class CocktailDetailsViewModel : NavigableViewModel<CocktailDetailNavigator>() {
    abstract val stateFlow: StateFlow<CocktailContent>
}
