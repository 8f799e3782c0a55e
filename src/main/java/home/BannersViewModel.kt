/*
 * Declares what a home banner carousel exposes: a nullable state flow of image buttons, a pager
 * accessibility label and a callback for each viewed index.
 */
package home

import app.pilot.accessibility.PilotAccessibilityInfo
import buttons.ButtonModel
import app.ui.Caption
import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class BannersViewModel : NavigableViewModel<HomeNavigator>() {
    abstract val banners: StateFlow<List<ButtonModel<Caption>>?>
    abstract val accessibilityLabel: PilotAccessibilityInfo
    abstract fun onBannerViewed(index: Int)
}
