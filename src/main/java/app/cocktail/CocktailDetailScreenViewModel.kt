/*
 * Sets out what the cocktail detail screen needs from its view model, with navigation going
 * through a CocktailDetailNavigator. Implementations expose the screen state as a StateFlow, a
 * toolbar model, toolbar effects, and a way to switch the shown cocktail by index.
 */
package app.cocktail

import app.navigation3.ItemDetailNavigationData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import com.norvabex.mobile.common.viewmodels.shared.TopBarModel
import kotlinx.coroutines.flow.StateFlow

abstract class CocktailDetailScreenViewModel : NavigableViewModel<CocktailDetailNavigator>() {
    companion object {
        /**
         * Wraps the navigation data as Koin parameters, so the view model can be built with that
         * single argument.
         */
        fun createScreen(navigationData: ItemDetailNavigationData): ParametersHolder {
            return parametersOf(navigationData)
        }
    }

    abstract val state: StateFlow<CocktailDetailState>
    abstract val toolbarState: TopBarModel
    abstract val effects: ToolbarViewModelBase
    abstract fun selectCocktail(index: Int)
}
