/*
 * Defines the contract for turning raw input values into an analytics key-value payload, together
 * with the vocabularies that feed it. The single build method takes an input map and the list of
 * AnalyticsParameter constants to include, and returns the payload as an Observable, so callers
 * subscribe to get the map. The nested enums map each constant to the string written in the
 * payload: a device type, a content type, a parameter key, a customer-profile label or an age
 * bracket. The lookups fromValue, fromCode and forAge turn stored data back into constants and
 * return null when nothing matches, so callers must check for null.
 */
package app.analytics3;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import reactive3.Observable;
import user.profile.DateOfBirth;

public interface AnalyticsPayloadBuilder
{
    /**
     * The parameters list picks which AnalyticsParameter keys the implementation should fill from
     * the input map; the result arrives through the returned Observable rather than as a direct
     * return value.
     */
    Observable<Map<String, Object>> build(Map<String, Object> input, List<AnalyticsParameter> parameters);

    /**
     * getValue returns the lowercase string stored for each device, for example "borne" for BORNE.
     */
    enum DeviceType
    {
        TABLETTE("tablette"),
        MOBILE("mobile"),
        BORNE("borne");

        private final String value;

        DeviceType(final String value)
        {
            this.value = value;
        }

        public String getValue()
        {
            return value;
        }
    }

    enum ContentType
    {
        PRODUCT("product"),
        RECIPE("recipe"),
        COCKTAIL("cocktail");

        private final String value;

        ContentType(final String value)
        {
            this.value = value;
        }
    }

    /**
     * The string values are payload key names, and they are not unique. "affiliation", "coupon",
     * "currency", "item_list_id", "item_list_name", "location_id" and "store_id" each belong to
     * two constants, typically an ECOMMERCE_ one and an ITEM_ or INTERACTION_ one.
     */
    enum AnalyticsParameter
    {
        ECOMMERCE_AFFILIATION("affiliation"),
        ECOMMERCE_BANNER_FORMAT("banner_format"),
        ECOMMERCE_COUPON("coupon"),
        ECOMMERCE_CREATIVE_NAME("creative_name"),
        ECOMMERCE_CREATIVE_SLOT("creative_slot"),
        ECOMMERCE_CURRENCY("currency"),
        ECOMMERCE_GIFT_CARD_COUNT("gift_card_count"),
        ECOMMERCE_ITEM_LIST_ID("item_list_id"),
        ECOMMERCE_ITEM_LIST_NAME("item_list_name"),
        ECOMMERCE_LOCATION_ID("location_id"),
        ECOMMERCE_PAYMENT_TYPE("payment_type"),
        ECOMMERCE_POINTS_VALUE("points_value"),
        ECOMMERCE_PROMOTION_ID("promotion_id"),
        ECOMMERCE_PROMOTION_NAME("promotion_name"),
        ECOMMERCE_PROMOTION_TYPE("promotion_type"),
        ECOMMERCE_SHIPPING("shipping"),
        ECOMMERCE_SHIPPING_TIER("shipping_tier"),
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
        INTERACTION_REGISTRATION_TYPE("type_inscription"),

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
        ITEM_REPRESENTATIONAL_FEE("representation_value"),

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

        SEARCH_RESULTS_COUNT("results_count"),
        SEARCH_SEARCH_INPUT("search_input"),
        SEARCH_SEARCH_TERM("search_term"),
        SEARCH_BLOCK_1("search_block_1"),
        SEARCH_BLOCK_2("search_block_2"),
        SEARCH_FEATURE("search_feature"),

        SIGNUP_NEWSLETTER_SUBSCRIPTION("signup_newsletter_subscription"),

        SELECTION_SUCCURSALE("selection_succursale"),

        USER_FIRST_NAME("first_name"),
        USER_LAST_NAME("last_name"),
        USER_POSTAL_CODE("postal_code"),
        USER_DATE_OF_BIRTH("dob"),
        USER_AGE_GROUP("age_group"),
        USER_APP_LANGUAGE("app_language"),
        USER_HASHED_INSPIRE_NUMBER("hashed_inspire_number"),
        USER_HASHED_USER_ID("hashed_user_id"),
        USER_MOBILE_APP_USER("mobile_app_user"),
        USER_NEWSLETTER_SUBSCRIBED("newsletter_subscribed"),
        USER_SEGMENT_INSPIRE("segment_inspire"),
        USER_SUCCURSALE_FAV("succursale_fav"),
        USER_USER_STATUS("user_status"),
        USER_PUSH_NOTIFICATIONS_SUBSCRIBED("notifications_accept");

        private final String value;

        /**
         * Each constant keeps its key string for the enum's lifetime, and getValue hands it back
         * unchanged.
         */
        AnalyticsParameter(final String value)
        {
            this.value = value;
        }

        public String getValue()
        {
            return value;
        }

        // Several constants share a value; the first one declared wins
        public static AnalyticsParameter fromValue(final String value)
        {
            // Scans values() in declaration order and compares exactly, with case mattering. For
            // example, "store_id" resolves to ECOMMERCE_STORE_ID and can never yield
            // INTERACTION_STORE_ID. A null or unknown value matches nothing and falls through to
            // null.
            for(final AnalyticsParameter parameter : AnalyticsParameter.values())
            {
                if(parameter.getValue().equals(value))
                {
                    return parameter;
                }
            }

            return null;
        }
    }

    /**
     * Pairs a short code, SM1 through SM8, with a French label; the code is what fromCode looks
     * up, and the label is what getLabel exposes.
     */
    enum CustomerProfile
    {
        PASSIONNE("SM1", "passionné"),
        CONNAISSEUR("SM2", "connaisseur"),
        DECOUVREUR("SM3", "découvreur"),
        ENGAGE("SM4", "engagé"),
        CONVIVIAL("SM5", "convivial"),
        BRANCHE("SM6", "branché"),
        OCCASIONNEL("SM7", "occasionnel"),
        NOUVEAU("SM8", "nouveau");

        private final String code;
        private final String label;

        CustomerProfile(final String code, final String label)
        {
            this.code = code;
            this.label = label;
        }

        public static CustomerProfile fromCode(final String code)
        {
            // The comparison is exact and case-sensitive, so "SM3" gives DECOUVREUR while "sm3" or
            // "SM9" gives null. A null argument also gives null, because each stored code is
            // non-null and equals(null) is false.
            for(final CustomerProfile customerProfile : CustomerProfile.values())
            {
                if(customerProfile.code.equals(code))
                {
                    return customerProfile;
                }
            }

            return null;
        }

        public String getLabel()
        {
            return label;
        }
    }

    /**
     * The brackets run without gaps from 18 upward, and each is inclusive at both ends, so any age
     * of 18 or more falls into exactly one bracket.
     */
    enum AgeRange
    {
        AGE_18_24(18, 24),
        AGE_25_34(25, 34),
        AGE_35_44(35, 44),
        AGE_45_54(45, 54),
        AGE_55_64(55, 64),
        AGE_65_74(65, 74),
        AGE_75_84(75, 84),
        /**
         * Integer.MAX_VALUE leaves this bracket with no practical upper limit.
         */
        AGE_85_PLUS(85, Integer.MAX_VALUE);

        private final int minAge;
        private final int maxAge;

        AgeRange(final int minAge, final int maxAge)
        {
            this.minAge = minAge;
            this.maxAge = maxAge;
        }

        public static AgeRange forAge(final DateOfBirth dateOfBirth)
        {
            // Age comes from the DateOfBirth object; a null argument throws NullPointerException
            // here before any bracket is tested.
            final int age = dateOfBirth.getAge();

            // Tests brackets in declaration order. An age of 30 passes 25 <= 30 <= 34 and returns
            // AGE_25_34, while an age of 17 or below matches no bracket and returns null.
            return Arrays.stream(AgeRange.values()).filter(range -> age >= range.minAge && age <= range.maxAge).findFirst().orElse(null);
        }

        @Override
        public String toString()
        {
            // The open-ended bracket prints "85+" rather than "85-2147483647". Every other bracket
            // prints min-max, for example "25-34".
            if (this == AGE_85_PLUS)
            {
                return minAge + "+";
            }

            return minAge + "-" + maxAge;
        }
    }
}
