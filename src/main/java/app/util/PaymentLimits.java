/*
 * Reads the minimum points amount from the "minimumRequis" attribute of the INSPIRE_POINTS_PAYMENT
 * setting, falling back to 1000.
 */
package app.util;

import account.OrderDetails;
import payment.PaymentSettingKind;
import payment.PaymentSettings;

public class PaymentLimits {

  public static Integer minimumPointsAmount(PaymentSettings paymentSettings) {
    final Integer defaultValue = 1000;
    OrderDetails po = paymentSettings.getSetting(PaymentSettingKind.INSPIRE_POINTS_PAYMENT);

    String minPointsAmount;
    // A missing setting, missing attributes or a missing key all return 1000.
    if (po != null && po.getAttributes() != null) {
      if (po.getAttributes().containsKey("minimumRequis")) {
        // A non-String value throws ClassCastException here; a null value is caught below as
        // NumberFormatException.
        minPointsAmount = po.getAttributes().get("minimumRequis");
      } else {
        return defaultValue;
      }
    } else {
      return defaultValue;
    }
    try {
      // For example, "1500" gives 1500, while "abc" gives the default of 1000.
      return Integer.parseInt(minPointsAmount);
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }
}
