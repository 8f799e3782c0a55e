/*
 * Decides whether checkout shows the account-limitation notice. The
 * FAVORITE_AND_ACCOUNT_LIMITATION setting is looked up and checked against a DateWindow built from
 * the checkout rules. Only when the window holds and the order is not gift-wrapped is a notice set
 * on the view and true returned.
 */
package app.util;

import account.OrderDetails;

import app.account.CheckoutRules;
import app.account.PurchaseView;
import app.model4.NoticeData;
import app.model4.NoticeType;
import payment.PaymentSettingKind;
import payment.PaymentSettings;

public class AccountLimits {
    public static boolean applyAccountLimit(PaymentSettings paymentSettings, CheckoutRules checkoutRules, PurchaseView view) {
        OrderDetails orderDetails = paymentSettings.getSetting(PaymentSettingKind.FAVORITE_AND_ACCOUNT_LIMITATION);
        if (orderDetails == null) {
            return false;
        }
        DateWindow dateWindow = new DateWindow(checkoutRules, orderDetails);
        if (dateWindow.isWithinWindow() && !orderDetails.isGiftWrapped()) {
            view.setItem(new NoticeData(orderDetails.getLastName(), orderDetails.getEmail(), NoticeType.SYSTEM_PARAMETERS_ACCOUNT_LIMITATION));
            return true;
        }
        return false;
    }
}
