package home

import app.dallelia.InspireBalanceState
import app.resources5.ImageResource
import buttons.ButtonModel
import com.norvabex.mobile.common.viewmodels.shared.NavigableStateViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * The loyalty card section of home: one tappable card holding the member's balance, or the reason
 * it can't be shown.
 */
abstract class InspireViewModel : NavigableStateViewModel<HomeNavigator>() {
    abstract fun uiState(): StateFlow<ButtonModel<Section>>

    data class Section(
        val icon: ImageResource? = null,
        val title: String,
        val state: InspireBalanceState?,
    )
}
