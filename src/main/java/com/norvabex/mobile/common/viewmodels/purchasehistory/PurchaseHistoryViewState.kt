package com.norvabex.mobile.common.viewmodels.purchasehistory

import app.cards.CardItem
import com.norvabex.mobile.common.viewmodels.shared.AlertViewModel

/**
 * What one purchase of the history shows: its product tiles, or an error in their place.
 */
sealed interface PurchaseHistoryViewState {
    data class Content(val items: List<CardItem>) : PurchaseHistoryViewState

    data class Error(val alert: AlertViewModel) : PurchaseHistoryViewState
}
