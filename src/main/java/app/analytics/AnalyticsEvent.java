/*
 * Maps each analytics event to its fixed string key. Callers read the key through getKey rather
 * than name(), because the key is set per constant and not derived from it.
 */
package app.analytics;

import java.io.Serializable;

public enum AnalyticsEvent implements Serializable {
  ADD_PAYMENT_INFO("add_payment_info"),
  ADD_TO_CART("add_to_cart"),
  APP_OPEN("app_open"),
  BEGIN_CHECKOUT("begin_checkout"),
  CAMPAIGN_DETAILS("campaign_details"),
  EARN_VIRTUAL_CURRENCY("earn_virtual_currency"),
  /**
   * The key here does not follow the constant's name, so anything that turns events into strings
   * must go through getKey; name() would give a different value.
   */
  ECOMMERCE_PURCHASE_POINTS_AVAILABLE("ecommerce_possibilite_paiement_points"),
  GENERATE_LEAD("generate_lead"),
  JOIN_GROUP("join_group"),
  LEVEL_END("level_end"),
  LEVEL_START("level_start"),
  LEVEL_UP("level_up"),
  LOGIN("login"),
  POST_SCORE("post_score"),
  PRESENT_OFFER("present_offer"),
  PURCHASE_REFUND("purchase_refund"),
  REMOVE_FROM_CART("remove_from_cart"),
  REVIEW_BLOCKED("review_blocked"),
  REVIEW_REPORT_CLICKED("review_report_clicked"),
  REVIEW_REPORT_SUBMITTED("review_report_submitted"),
  SEARCH("search"),
  SELECT_CONTENT("select_content"),
  SET_CHECKOUT_OPTION("set_checkout_option"),
  SHARE("share"),
  SIGN_UP("sign_up"),
  SPEND_VIRTUAL_CURRENCY("spend_virtual_currency"),
  TUTORIAL_COMPLETE("tutorial_complete"),
  UNLOCK_ACHIEVEMENT("unlock_achievement"),
  VIEW_ITEM("view_item"),
  VIEW_ITEM_LIST("view_item_list"),
  VIEW_SEARCH_RESULTS("view_search_results");
  private final String key;
  AnalyticsEvent(String key) {
    this.key = key;
  }
  /**
   * Returns the string the constant was built with; it never changes after the enum is
   * initialized.
   */
  public String getKey() {
    return key;
  }
}
