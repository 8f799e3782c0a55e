/*
 * Maps each payment method to a string key; INSPIRE_POINTS and GIFT_CARD share the same key, so a
 * key alone can't identify a method.
 */
package app.model4;

public enum PaymentMethod {
  CASH("checkmo"),
  CREDIT_CARD("beanstreamcw_creditcard"),
  CREDIT_CARD_CALLELIA("mht"),
  APPLE_PAY("mht_applepay"),
  GOOGLE_PAY("mht_googlepay"),
  INSPIRE_POINTS("free"),
  GIFT_CARD("free");

  private final String key;

  PaymentMethod(String key) {
    this.key = key;
  }

  public String getKey() {
    return key;
  }
}
