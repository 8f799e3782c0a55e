/*
 * Sets out what a notice popup offers: an optional title and message, an image state, two optional
 * actions and dismiss. It navigates through a web banner delegate.
 */
package com.norvabex.mobile.common.viewmodels.shared

import app.store2.SheetNoticePopupViewData
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.flow.StateFlow
import buttons.ButtonModel as ActionItem
import app.ui.Caption

abstract class PopupViewModel : NavigableViewModel<WebBannerNavigation>() {
    abstract val title: String?

    abstract val message: String?

    /**
     * Null while no image is known yet, or when the notice has none.
     */
    abstract val imageState: StateFlow<PopupImage?>

    abstract val primaryAction: ActionItem<String>?

    abstract val secondaryAction: ActionItem<String>?

    abstract fun dismiss()

    companion object {
        // Wraps the popup view data as Koin parameters, so it can be passed in when a popup view
        // model is resolved.
        internal fun fromViewData(popupViewData: SheetNoticePopupViewData) = parametersOf(popupViewData)
    }

    /**
     * A popup image is either a Lottie animation, given by a plain and a localized id, or a remote
     * image.
     */
    sealed interface PopupImage {
        data class LottieImage(val lottieId: String, val localizedLottieId: String) : PopupImage
        data class RemoteImage(val remoteImage: Caption) : PopupImage
    }
}
