/*
 * Checks two payment-setting limitations, each of which is active only when its setting exists,
 * the current time falls inside its date window, and the setting is not flagged isGiftWrapped.
 * When a limitation is active, a notice is also posted to messageService. The three services are
 * filled by member injection in init, so they are ready before either check runs.
 */
package app.injection8

import app.account.CheckoutRules
import app.account.PurchaseView
import app.model4.NoticeData
import app.model4.NoticeType
import app.resources4.AppScope
import payment.PaymentSettingKind
import payment.PaymentSettings
import app.util.DateWindow

class LimitationChecker {
    lateinit var resourceService: PaymentSettings
    lateinit var dateTimeService: CheckoutRules
    lateinit var messageService: PurchaseView

    init {
        AppScope.get().injectMembers(this)
    }

    /**
     * Returns false when no setting of this kind exists; otherwise the computed flag is both
     * returned and, through apply, used to decide whether to post the account-limitation notice.
     */
    fun applyAccountLimitation(): Boolean =
        resourceService.find(PaymentSettingKind.FAVORITE_AND_ACCOUNT_LIMITATION)?.let { limitation ->
            (DateWindow(dateTimeService, limitation).isWithinWindow() && !limitation.isGiftWrapped).apply {
                if (this) messageService.setItem(
                    NoticeData(
                        limitation.lastName,
                        limitation.email,
                        NoticeType.SYSTEM_PARAMETERS_ACCOUNT_LIMITATION
                    )
                )
            }
        } ?: false

    /**
     * Works the same way as applyAccountLimitation, but for the purchase-cycle setting and its own
     * notice type.
     */
    fun applyPurchaseCycleLimitation(): Boolean =
        resourceService.find(PaymentSettingKind.PURCHASE_CYCLE_LIMITATION)?.let { limitation ->

            (DateWindow(dateTimeService, limitation).isWithinWindow() && !limitation.isGiftWrapped).apply {
                if (this) messageService.setItem(
                    NoticeData(
                        limitation.lastName,
                        limitation.email,
                        NoticeType.SYSTEM_PARAMETERS_PURCHASE_CYCLE_LIMITATION
                    )
                )
            }

        } ?: false
}
