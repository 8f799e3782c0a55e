/*
 * Abstract base for each purchase history item, extending NavigableViewModel typed on
 * PurchaseHistoryView; subclasses supply a header and a StateFlow of view states.
 */
package com.norvabex.mobile.common.viewmodels.purchasehistory

import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class PurchaseHistoryViewModel :
    NavigableViewModel<PurchaseHistoryView>() {
    abstract val header: Header
    abstract val events: StateFlow<PurchaseHistoryViewState>

    /**
     * Store and prefix may be null, but a purchase date is required.
     */
    data class Header(
        val purchasedDate: String,
        val purchasedStore: String?,
        val purchasedStorePrefix: String?
    )
}
