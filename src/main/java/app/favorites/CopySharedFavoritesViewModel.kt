package app.favorites

import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Defines the contract for the ViewModel responsible for managing the "Copy Shared Favorite List"
 * screen.
 */
abstract class CopySharedFavoritesViewModel : NavigableViewModel<CopySharedFavoritesView>() {

    /**
     * The stream that emits the screen's UI state. The view should observe this property
     * to render its UI.
     */
    abstract val content: StateFlow<CopySharedFavoritesContent>

    /**
     * Triggers the loading of the screen's data.
     */
    abstract fun load()

    companion object {

        // Builds this screen's route from navigationData. Its fixed SerialName keeps the
        // serialized type name unchanged if the class moves or is renamed.
        fun createRoute(navigationData: CopySharedFavoritesNavigationData): ParametersHolder {
            return parametersOf(navigationData)
        }
    }
}
