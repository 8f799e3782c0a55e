package com.norvabex.mobile.common.viewmodels.shared

import app.store2.SheetNoticePopupViewData
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.flow.StateFlow
import buttons.ButtonModel as ActionItem
import app.ui.Caption as RemoteImage

abstract class PopupViewModel : NavigableViewModel<WebBannerNavigation>() {
    abstract val title: String

    abstract val message: String

    /**
     * A StateFlow, so an image value is always present.
     */
    abstract val imageState: StateFlow<PopupImage>

    abstract val primaryAction: ActionItem<String>

    abstract val secondaryAction: ActionItem<String>

    abstract fun dismiss()

    companion object {
        // Wraps the view data as creation parameters for this view model.
        internal fun fromViewData(popupViewData: SheetNoticePopupViewData) = parametersOf(popupViewData)
    }

    sealed interface PopupImage {
        /**
         * Carries both a default and a localized Lottie id.
         */
        data class Lottie(val lottieId: String, val localizedLottieId: String) : PopupImage
        data class Remote(val remoteImage: RemoteImage) : PopupImage
    }
}
