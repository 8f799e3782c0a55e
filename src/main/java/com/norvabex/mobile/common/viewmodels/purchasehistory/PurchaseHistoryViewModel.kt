package com.norvabex.mobile.common.viewmodels.purchasehistory

import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import v70.q0_2

abstract class PurchaseHistoryViewModel :
    NavigableViewModel<PurchaseHistoryView>() {
    abstract val header: Header
    abstract val events: q0_2<PurchaseHistoryEvent>

    /**
     * Store and its prefix may be null; the purchase date never is.
     */
    data class Header(
        val purchasedDate: String,
        val purchasedStore: String?,
        val purchasedStorePrefix: String?
    )
}
