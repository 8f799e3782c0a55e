/*
 * Accepts message and popup requests and discards them, so neither call shows anything to the
 * user.
 */
package app.stub

import app.store2.MessageViewData
import app.store2.PopupMessageListener
import app.store2.PopupMessageViewData

class StubMessageListener : PopupMessageListener {
    override fun showMessage(messageViewData: MessageViewData) {}
    override fun showPopup(popupMessageViewData: PopupMessageViewData) {} // no-op stub
}
