/*
 * Maps each analytics parameter to its string key, which callers read through getKey. Keys are
 * given per constant, and they are not guaranteed to be unique across constants.
 */
package app.analytics;

import java.io.Serializable;

public enum AnalyticsParam implements Serializable {
  ACHIEVEMENT_ID("achievement_id"), CHARACTER("character"),
  TRAVEL_CLASS("travel_class"), CONTENT_TYPE("content_type"),
  CURRENCY("currency"), COUPON("coupon"),
  START_DATE("start_date"), END_DATE("end_date"),
  FLIGHT_NUMBER("flight_number"), GROUP_ID("group_id"),
  ITEM_CATEGORY("item_category"), ITEM_ID("item_id"),
  ITEM_LOCATION_ID("item_location_id"), ITEM_NAME("item_name"),
  /**
   * ITEM_LIST and ITEMS both carry the key "items", so a lookup from key back to constant cannot
   * tell them apart; if a map is keyed by getKey, a write through either one overwrites the other.
   */
  ITEM_LIST("items"), LOCATION("location"),
  LEVEL("level"), LEVEL_NAME("level_name"),
  /**
   * Marked deprecated but still a live constant with its own key, separate from METHOD's key.
   */
  @Deprecated SIGN_UP_METHOD("sign_up_method"), METHOD("method"),
  NUMBER_OF_NIGHTS("number_of_nights"), NUMBER_OF_PASSENGERS("number_of_passengers"),
  NUMBER_OF_ROOMS("number_of_rooms"), DESTINATION("destination"),
  ORIGIN("origin"), PRICE("price"),
  QUANTITY("quantity"), SCORE("score"),
  SHIPPING("shipping"), TRANSACTION_ID("transaction_id"),
  SEARCH_TERM("search_term"), SUCCESS("success"),
  TAX("tax"), VALUE("value"),
  VIRTUAL_CURRENCY_NAME("virtual_currency_name"),
  
  CAMPAIGN("campaign"),
  SOURCE("source"),
  MEDIUM("medium"),
  TERM("term"),
  CONTENT("content"),
  ACLID("aclid"),
  CP1("cp1"),
  ITEM_BRAND("item_brand"),
  ITEM_VARIANT("item_variant"),
  CHECKOUT_STEP("checkout_step"),
  CHECKOUT_OPTION("checkout_option"),
  CREATIVE_NAME("creative_name"),
  CREATIVE_SLOT("creative_slot"),
  AFFILIATION("affiliation"),
  INDEX("index"),
  ITEMS("items"),
  TOTAL("total"),
  CART_VALUE("cart_value"),
  CART_TAX("cart_tax"),
  CART_SHIPPING("cart_shipping"),
  CART_CURRENCY("cart_currency"),
  CART_COUPON("cart_coupon"),
  CART_TOTAL("cart_total");
  
  /**
   * Set once in the constructor; every constant has exactly one key.
   */
  private final String key;
  
  
  
  AnalyticsParam(String key) {
    this.key = key;
  }
  
  /**
   * Gives back the key from the constructor, which may differ from name(), e.g. ITEM_LIST returns
   * "items".
   */
  public String getKey() {
    return key;
  }
  
  
  
}
