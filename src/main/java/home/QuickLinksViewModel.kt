/*
 * Defines the contract for the home screen's quick links: a subclass exposes a StateFlow of
 * clickable entries, each pairing a label and icon with one of four styles.
 */
package home

import com.norvabex.mobile.common.viewmodels.shared.NavigableStateViewModel
import buttons.ButtonModel
import icons.IconModel
import kotlinx.coroutines.flow.StateFlow

abstract class QuickLinksViewModel : NavigableStateViewModel<HomeNavigator>() {

    abstract fun observeQuickLinks(): StateFlow<List<ButtonModel<QuickLinkContent>>>

    data class QuickLinkContent(
        val text: String,
        val image: IconModel,
        val style: QuickLinkStyle,
    ) {
        enum class QuickLinkStyle {
            MY_CARD,
            FAVORITES,
            HISTORY,
            PROFILE
        }
    }
}
