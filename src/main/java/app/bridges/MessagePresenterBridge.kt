/*
 * Converts message and popup view data into the purchase view's types and hands them over. Plain
 * messages go to setOrder as a StatusMessage, and popups go to setItem as a Typed value. Every
 * popup kind gets its type through ViewDataMapper.toPopupType.
 */
package app.bridges

import account.TypedNotice
import app.account.PurchaseView
import app.model4.Notice
import app.model4.NoticeData
import app.model4.Typed
import app.store.StatusMessage
import app.store2.BaseParameterPopupViewData
import app.store2.MessageViewData
import app.store2.PopupMessageListener
import app.store2.PopupMessageViewData
import app.store2.SheetNoticePopupViewData
import app.store2.SystemParameterPopupViewData

/**
 * Forwards message and popup view data to the message service.
 *
 * MessageViewData is mapped to StatusMessage; each PopupMessageViewData
 * kind is mapped to its matching Typed popup.
 */
class MessagePresenterBridge(
    private val messageService: PurchaseView,
) : PopupMessageListener {

    override fun showMessage(messageViewData: MessageViewData) {
        // The message type is converted with toCore, and showIndefinitelyFlag becomes the
        // visibility flag.
        val statusMessage = StatusMessage.Builder(messageViewData.localizedMessage)
            .withType(messageViewData.messageType.toCore())
            .withVisible(messageViewData.showIndefinitelyFlag)
            .build()
            
        messageService.setOrder(statusMessage)
    }

    override fun showPopup(popupMessageViewData: PopupMessageViewData) {
        // Branches are tested in order, so a value matching an earlier type never reaches a later
        // one. The when has no else, so a new popup kind outside these types does not compile
        // until it gets a branch. Sheet notices pass each view field to the setter written beside
        // it, not to a same-named one; for example, title goes to setBodyEn and ctaUrl to
        // setTitleFr. A base popup carries only its type.
        val typedPopup: Typed = when (popupMessageViewData) {
            is SystemParameterPopupViewData -> NoticeData(
                popupMessageViewData.title,
                popupMessageViewData.message,
                ViewDataMapper.toPopupType(popupMessageViewData.type),
            )
            is SheetNoticePopupViewData -> Notice.builder()
                .setCode(popupMessageViewData.imageUrl)
                .setTextFr(popupMessageViewData.id)
                .setTitleFr(popupMessageViewData.ctaUrl)
                .setTitleEn(popupMessageViewData.ctaLabel)
                .setBodyFr(popupMessageViewData.dismissLabel)
                .setBodyEn(popupMessageViewData.title)
                .setLinkUrl(popupMessageViewData.description)
                .setLinkLabel(popupMessageViewData.lottieId)
                .setNoticeType(ViewDataMapper.toPopupType(popupMessageViewData.type))
                .build()
            is BaseParameterPopupViewData -> TypedNotice.TypedValueBuilder(
                ViewDataMapper.toPopupType(popupMessageViewData.type),
            ).build()
        }

        messageService.setItem(typedPopup)
    }
}
