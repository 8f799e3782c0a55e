/*
 * Each ProductActions callback reports one fixed notice type as ACKNOWLEDGED: dismiss covers
 * INSPIRE_CARD_ADDED_FROM_ACCOUNT, retry SHEET_NOTICE and clear DEFINE_FAVORITE_STORE. Nothing is
 * kept between calls, so a repeated call reports again.
 */
package app.bridges

import app.model4.DismissState
import app.model4.NoticeType
import app.store2.ProductActions
import app.ui2.Reporter

/**
 * Marks a specific notice type as acknowledged for each callback.
 */
class MessageAcknowledgeBridge(
    private val messageController: Reporter,
) : ProductActions {

    override fun dismiss() {
        messageController.report(NoticeType.INSPIRE_CARD_ADDED_FROM_ACCOUNT, DismissState.ACKNOWLEDGED)
    }

    override fun retry() {
        messageController.report(NoticeType.SHEET_NOTICE, DismissState.ACKNOWLEDGED)
    }

    override fun clear() {
        messageController.report(NoticeType.DEFINE_FAVORITE_STORE, DismissState.ACKNOWLEDGED)
    }
}
