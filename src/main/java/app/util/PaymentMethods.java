/*
 * Maps payment provider types to PaymentMethod values and tests the lists of chosen methods for
 * gift cards and points.
 */
package app.util;

import app.account.PaymentProviderType;
import app.model4.PaymentMethod;
import java.util.List;

public class PaymentMethods {

  public static PaymentMethod toPaymentMethod(PaymentProviderType pc) {
    // Only NORTEREX maps to CREDIT_CARD; every other provider, null included, maps to
    // CREDIT_CARD_CALLELIA.
    if (pc == PaymentProviderType.NORTEREX) {
      return PaymentMethod.CREDIT_CARD;
    }
    return PaymentMethod.CREDIT_CARD_CALLELIA;
  }

  public static boolean containsGiftCard(List<PaymentMethod> methods) {
    // The list must be non-null.
    return methods.contains(PaymentMethod.GIFT_CARD);
  }

  public static boolean containsInspirePoints(List<PaymentMethod> methods) {
    return methods.contains(PaymentMethod.INSPIRE_POINTS);
  }

  public static boolean allGiftOrPoints(List<PaymentMethod> methods) {
    // An empty list gives false. [GIFT_CARD, INSPIRE_POINTS] gives true, but adding any other
    // method makes it false.
    return !methods.isEmpty() && methods.stream().allMatch(
        pm -> pm == PaymentMethod.INSPIRE_POINTS || pm == PaymentMethod.GIFT_CARD);
  }

  public static boolean allInspirePoints(List<PaymentMethod> methods) {
    // True only for a non-empty list made up entirely of INSPIRE_POINTS.
    return !methods.isEmpty() && methods.stream().allMatch(pm -> pm == PaymentMethod.INSPIRE_POINTS);
  }

}
