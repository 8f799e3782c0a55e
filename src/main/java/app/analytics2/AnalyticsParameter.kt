/*
 * Maps each analytics parameter to the string key written into an event payload; the enum name is
 * only the handle used in code, and `key` is what gets sent. Entries are grouped by prefix
 * according to the context they describe, such as e-commerce, item, page, search or user. Keys are
 * not unique across entries, so a key alone cannot tell which entry produced it, and no lookup
 * from key back to entry exists here.
 */
package app.analytics2

/**
 * Analytics parameters and their keys.
 */
enum class AnalyticsParameter(val key: String) {
    BANNER_NAME("banner_name"),
    BUTTON_NAME("button_name"),

    /**
     * Produces the same key, "affiliation", as ITEM_AFFILIATION, so both entries land under one
     * field name in a payload.
     */
    ECOMMERCE_AFFILIATION("affiliation"),
    ECOMMERCE_BANNER_FORMAT("banner_format"),
    /**
     * "coupon" and "currency" are also the keys of ITEM_COUPON and ITEM_CURRENCY.
     */
    ECOMMERCE_COUPON("coupon"),
    ECOMMERCE_CREATIVE_NAME("creative_name"),
    ECOMMERCE_CREATIVE_SLOT("creative_slot"),
    ECOMMERCE_CURRENCY("currency"),
    ECOMMERCE_GIFT_CARD_COUNT("gift_card_count"),
    /**
     * "item_list_id" and "item_list_name" repeat the keys of ITEM_ITEM_LIST_ID and
     * ITEM_ITEM_LIST_NAME.
     */
    ECOMMERCE_ITEM_LIST_ID("item_list_id"),
    ECOMMERCE_ITEM_LIST_NAME("item_list_name"),
    /**
     * Shares "location_id" with ITEM_LOCATION_ID.
     */
    ECOMMERCE_LOCATION_ID("location_id"),
    ECOMMERCE_PAYMENT_TYPE("payment_type"),
    ECOMMERCE_POINTS_VALUE("points_value"),
    ECOMMERCE_PROMOTION_ID("promotion_id"),
    ECOMMERCE_PROMOTION_NAME("promotion_name"),
    ECOMMERCE_PROMOTION_TYPE("promotion_type"),
    ECOMMERCE_SHIPPING("shipping"),
    ECOMMERCE_SHIPPING_TIER("shipping_tier"),
    /**
     * Shares "store_id" with INTERACTION_STORE_ID, so changing one key without the other splits
     * that field in the reports.
     */
    ECOMMERCE_STORE_ID("store_id"),
    ECOMMERCE_TAX("tax"),
    ECOMMERCE_TOTAL_REPRESENTATION_VALUE("total_representation_value"),
    ECOMMERCE_TRANSACTION_ID("transaction_id"),
    ECOMMERCE_VALUE("value"),

    INSPIRE_CARD_POINTS("inspire_card_points"),
    INSPIRE_PURCHASE_BADGES("purchase_badges"),

    INTERACTION_LEAD_STEP("lead_step"),
    INTERACTION_LEAD_STEP_NB("lead_step_nb"),
    INTERACTION_LEAD_TYPE("lead_type"),
    INTERACTION_LINK_DOMAIN("link_domain"),
    INTERACTION_LINK_TEXT("link_text"),
    INTERACTION_LINK_URL("link_url"),
    INTERACTION_METHOD("method"),
    INTERACTION_OUTBOUND("outbound"),
    INTERACTION_STORE_ID("store_id"),

    ITEM_AFFILIATION("affiliation"),
    ITEM_AVAILABILITY_IN_STORE("availability_in_store"),
    ITEM_AVAILABILITY_ONLINE("availability_online"),
    ITEM_COUPON("coupon"),
    ITEM_CURRENCY("currency"),
    ITEM_DISCOUNT("discount"),
    ITEM_INDEX("index"),
    ITEM_ITEM_BADGE("item_badge"),
    ITEM_ITEM_BRAND("item_brand"),
    ITEM_ITEM_CATEGORY("item_category"),
    ITEM_ITEM_ID("item_id"),
    ITEM_ITEM_LIST_ID("item_list_id"),
    ITEM_ITEM_LIST_NAME("item_list_name"),
    ITEM_ITEM_NAME("item_name"),
    ITEM_ITEM_RATINGS("item_ratings"),
    ITEM_ITEM_VARIANT("item_variant"),
    ITEM_LOCATION_ID("location_id"),
    ITEM_PRICE("price"),
    ITEM_QUANTITY("quantity"),
    /**
     * The key sent is "representation_value", which is not derived from the entry name; only the
     * key string matters to the receiving side.
     */
    ITEM_REPRESENTATIONAL_FEE("representation_value"),

    /**
     * These keys do not follow the entry names, so rename the key string only when the reported
     * field itself must change.
     */
    KIOSK_ID("borne_id"),
    KIOSK_STORE_ID("borne_store_id"),

    OFFERS_CATEGORY("offres_categorie"),
    OFFERS_SCROLLED("offres_scrolled"),

    PAGE_BRAND("brand"),
    PAGE_CONTENT_GROUP("content_group"),
    PAGE_CONTENT_GROUP2("content_group2"),
    PAGE_CONTENT_GROUP3("content_group3"),
    PAGE_CONTENT_GROUP4("content_group4"),
    PAGE_CONTENT_TYPE("content_type"),
    PAGE_ENVIRONMENT("environment"),
    PAGE_LANGUAGE("language"),
    PAGE_LOGIN_STATE("login_state"),
    PAGE_NIVEAU("niveau"),
    PAGE_PAGE_LOCATION("page_location"),
    PAGE_PAGE_PATH_FR("page_path_fr"),
    PAGE_PAGE_TYPE("page_type"),
    PAGE_PLATFORM("plateforme"),
    PAGE_POSITION("position"),
    PAGE_POSITION_DESC("position_desc"),

    SCREEN_CLASS("screen_class"),
    SCREEN_NAME("screen_name"),

    SEARCH_BLOCK_1("search_block_1"),
    SEARCH_BLOCK_2("search_block_2"),
    SEARCH_FEATURE("search_feature"),
    SEARCH_RESULTS_COUNT("results_count"),
    SEARCH_SEARCH_INPUT("search_input"),
    SEARCH_SEARCH_TERM("search_term"),

    SIGNUP_NEWSLETTER_SUBSCRIPTION("signup_newsletter_subscription"),

    USER_AGE_GROUP("age_group"),
    USER_APP_LANGUAGE("app_language"),
    USER_HASHED_INSPIRE_NUMBER("hashed_inspire_number"),
    USER_HASHED_USER_ID("hashed_user_id"),
    USER_MOBILE_APP_USER("mobile_app_user"),
    USER_NEWSLETTER_SUBSCRIBED("newsletter_subscribed"),
    USER_SEGMENT_INSPIRE("segment_inspire"),
    USER_SUCCURSALE_FAV("succursale_fav"),
    USER_USER_STATUS("user_status"),

    WISHLIST_CODE("wishlist_code"),
    INCLUDE_COMMENTS("include_comments"),
    INCLUDE_RATINGS("include_ratings"),

    LIST_ID("list_id"),
    LIST_NAME("list_name"),
    FROM_INDEX("from_index"),
    TO_INDEX("to_index"),
    IS_SHARED("is_shared"),

    ID("id"),
    /**
     * The lone semicolon closes the entry list, so new entries can be added above it by editing
     * just one line.
     */
    ;
}
