/*
 * Drives a sheet popup from its popup data. The image follows the language emitted by the shopping
 * state, and each button exists only when its label is set. Dismissing and the secondary button
 * share one routine that records analytics, calls retry on the product actions and closes the
 * popup. The primary action records analytics and calls retry, then opens the CTA URL if one is
 * set, without closing.
 */
package com.norvabex.mobile.common.viewmodels.shared

import app.analytics2.AnalyticsTracker
import flow.extensions.stateFlowOf
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.store2.ProductActions
import app.store2.SheetNoticePopupViewData
import app.store2.ShoppingStateProvider
import buttons.ButtonModel
import app.ui.Caption
import viewmodel.viewModelScope

class SheetNoticeViewModelImpl(
    private val popupViewData: SheetNoticePopupViewData,
    private val messageControllerBridge: ProductActions,
    settingsServiceBridge: ShoppingStateProvider,
    private val analyticsService: AnalyticsTracker
) : PopupViewModel() {


    /**
     * For each emitted state a Lottie id wins: id "Promo" with code "EN" gives resource
     * "promo_en". Otherwise the image URL is used, and null when neither is set. Collection
     * continues for 5 seconds after the last subscriber leaves.
     */
    override val imageState: StateFlow<PopupImage?> = settingsServiceBridge.observeState()
        .map {  language ->
            popupViewData.lottieId?.let { lottie ->
                val lottieResource = "${lottie}_${language.code}".lowercase()
                PopupImage.LottieImage(lottie, lottieResource)
            } ?: run {
                popupViewData.imageUrl?.let { url -> PopupImage.RemoteImage(Caption(url, null)) }
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    override val title: String? = popupViewData.description

    override val message: String? = popupViewData.title

    override val primaryAction: ButtonModel<String>? = popupViewData.ctaLabel?.let {
        ButtonModel(content = it.stateFlowOf(), action = ::launchPrimaryAction)
    }

    override val secondaryAction: ButtonModel<String>? = popupViewData.dismissLabel?.let {
        ButtonModel(content = it.stateFlowOf(), action = ::dismissSecondaryAction)
    }


    override fun dismiss() {
        dismissPopup()
    }

    private fun dismissPopup() {
        analyticsService.trackPopupClick(popupViewData)
        messageControllerBridge.retry()
        navigationDelegate?.close()
    }

    private fun launchPrimaryAction() {
        // This runs in the view model scope, so the work stops if that scope is cancelled.
        viewModelScope.launch {
            analyticsService.trackPopupDisplay(popupViewData)
            messageControllerBridge.retry()
            popupViewData.ctaUrl?.also {
                navigationDelegate?.showWebPage(it, null)
            }
        }
    }

    private fun dismissSecondaryAction() {
        dismissPopup()
    }
}
