/*
 * Turns scan-state events into feedback and navigation. Loading states show or dismiss a message
 * in the given container. Finished product and card scans are marked read and routed through the
 * activity. A pending action, if one is set, replaces the default card handling once.
 */
package com.norvabex.android.common.activity

import android.util.Log
import android.view.ViewGroup
import com.norvabex.android.ComponentFactory
import javax.inject.Inject
import app.navigation2.MainSection
import app.resources4.AppScope
import app.model4.LoadingState
import app.model4.ScanState
import app.ui2.Notifier
import app.di4.ResourceKey

open class ScanHelper(snackbarContainer: ViewGroup?, private var activity: BaseActivity) {

    @Inject
    lateinit var scanController: Notifier

    private var feedback = ComponentFactory.createScreenPresenter(snackbarContainer)
    private var pendingAction: Runnable? = null

    /**
     * Runs after feedback and pendingAction are initialized, since Kotlin runs initializers in
     * declaration order. scanController can only be used from here on.
     */
    init {
        AppScope.get().injectMembers(this)
    }

    fun onScanEvent(eventData: ScanState) {
        Log.d(
                "ScanHelper",
                "onScanEvent: ${eventData.scanState} ${activity.javaClass.name}"
        )

        when (eventData.scanState) {
            LoadingState.LOADING_CARD -> feedback.show(ResourceKey.KIOSK_SCANNED_CARD)
            LoadingState.LOADING_PRODUCT -> feedback.show(ResourceKey.KIOSK_SCANNED_PRODUCT)
            LoadingState.LOADING_UNKNOWN -> feedback.show(ResourceKey.KIOSK_SCANNED_UNKNOWN)
            LoadingState.LOADING_DONE -> feedback.dismiss()
            LoadingState.PRODUCT -> {
                scanController.markRead()
                activity.openDeepLink(eventData.productViewData)
            }
            // Example: after setPendingAction(r), the next card event runs r and clears it, even
            // when isError is set. A later card event without an error opens the purchase profile.
            LoadingState.INSPIRE_CARD -> {
                scanController.markRead()
                if (pendingAction != null) {
                    pendingAction?.run()
                    pendingAction = null
                } else if (!eventData.isError) {
                    openIxneLix()
                }
            }
            null -> {
                Log.w("ScanHelper", "Unknown event: ${eventData.scanState}")
            }
        }
    }

    /**
     * Open so that subclasses can change where card scans lead.
     */
    protected open fun openIxneLix() {
        activity.handleSectionResult(MainSection.SECTION_PURCHASE_PROFILE)
    }

    fun setPendingAction(action: Runnable?) {
        pendingAction = action
    }
}
