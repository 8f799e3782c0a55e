/*
 * Models the states of a purchase history screen, each holding either the purchase history item
 * view models or the error or empty content to render.
 */
package com.norvabex.mobile.common.viewmodels.purchasehistory

import com.norvabex.mobile.common.viewmodels.shared.AlertViewModel
import com.norvabex.mobile.common.viewmodels.shared.ErrorContent

sealed interface PurchaseHistoryState {
    /**
     * Loading still carries a list of items, unlike Empty and Error.
     */
    data class Loading(
        val items: List<PurchaseHistoryViewModel>
    ) : PurchaseHistoryState

    data class Content(
        val key: String,
        val items: List<PurchaseHistoryViewModel>
    ) : PurchaseHistoryState

    data class Empty(
        val emptyViewModel: ErrorContent
    ) : PurchaseHistoryState

    data class Error(
        val errorViewModel: AlertViewModel
    ) : PurchaseHistoryState
}
