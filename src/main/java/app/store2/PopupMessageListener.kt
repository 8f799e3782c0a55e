package app.store2

/**
 * A listener interface for responding to UI messages and popups.
 *
 * Receives callbacks for general toast-style messages ([MessageViewData])
 * and popups ([PopupMessageViewData]).
 */
interface PopupMessageListener {
    /**
     * Called when a simple message should be displayed.
     *
     * @param messageViewData The [MessageViewData] object containing the message content and metadata.
     */
    fun showMessage(messageViewData: MessageViewData)

    /**
     * Called when a popup should be displayed.
     *
     * @param popupMessageViewData The [PopupMessageViewData] object describing the popup to be shown.
     */
    fun showPopup(popupMessageViewData: PopupMessageViewData)
}
