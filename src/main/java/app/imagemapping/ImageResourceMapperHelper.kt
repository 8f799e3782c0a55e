/*
 * Builds the table that ties each AssetKey constant to an Android drawable resource id, checks it,
 * then installs it as the app-wide image resolver. buildMapping is the single entry point. It
 * creates the map, passes it to validateMapping, and only after that check passes wraps the map in
 * an ImageResourceResolver and stores it in ImageResolverHolder.instance. The holder is the only
 * state it touches, so code that reads images through the holder depends on buildMapping having
 * run first.
 */
package app.imagemapping

import app.model.AssetKey as LocalizedItem
import app.model.AssetKey
import app.model.AssetKey.*
import com.norvabex.android.R
import app.ui.binding.ImageResolverHolder
import app.ui.binding.ImageResourceResolver

/**
 * A stateless singleton. Each call to buildMapping rebuilds the map from scratch, so calling it
 * again installs a fresh resolver with identical contents rather than adding to the old one.
 */
object ImageResourceMapperHelper {

    /**
     * This method builds the image mapping that must be set to the ImagesResolver.
     */
    fun buildMapping() {

        // The keys are typed as LocalizedItem, which is only an import alias for AssetKey. That is
        // why validateMapping can look up AssetKey constants in this map directly. Values are
        // drawable ids, and several keys may share one id: CATEGORY_PROMO and PROMOTION_TAG both
        // point to ic_category_promo. A few keys map to 0 instead of a drawable; they still count
        // as mapped, because validation only checks that the key is present. When mapOf meets the
        // same key twice, it keeps the last pair. A repeated line such as SPIRIT_BASE therefore
        // neither adds an entry nor causes an error.
        val overrideMapping: Map<LocalizedItem, Int> = mapOf(
            ADDRESSES_EMPTY_IMAGE to R.drawable.ic_material_symbols_order_approve_fill0_wght100_grad0_opsz48,
            ADD_TO_WALLET_EN to 0,
            ADD_TO_WALLET_FR to 0,
            CATEGORY_APERITIF to R.drawable.ic_category_aperitif,
            CATEGORY_BEER to R.drawable.ic_category_beer,
            CATEGORY_CHAMPAGNE_SPARKLING_WINE to R.drawable.ic_category_champagne_sparkling_wine,
            CATEGORY_CIDER to R.drawable.ic_category_cider,
            CATEGORY_COOLER_PREMIXED_COCKTAIL to R.drawable.ic_category_cooler_premixed_cocktail,
            CATEGORY_DESSERT_WINE to R.drawable.ic_category_dessert_wine,
            CATEGORY_ESPACE_QUEBEC to R.drawable.ic_category_espace_quebec,
            CATEGORY_BIO to R.drawable.ic_category_bio,
            CATEGORY_HONEY_WINE to R.drawable.ic_category_honey_wine,
            CATEGORY_LOW_ALCOHOL to R.drawable.ic_category_low_alcohol,
            CATEGORY_NON_ALCOHOLIC_PRODUCT to R.drawable.ic_category_non_alcoholic_product,
            CATEGORY_NOUVEAUTE to R.drawable.ic_category_nouveaute,
            CATEGORY_PEAR_CIDER to R.drawable.ic_category_pear_cider,
            CATEGORY_PLACEHOLDER to R.drawable.ic_category_placeholder,
            CATEGORY_PORT_FORTIFIED_WINE to R.drawable.ic_category_port_fortified_wine,
            CATEGORY_PROMO to R.drawable.ic_category_promo,
            CATEGORY_SAKE to R.drawable.ic_category_sake,
            CATEGORY_SPIRIT to R.drawable.ic_category_spirit,
            CATEGORY_VALUE_PICKS to R.drawable.ic_category_value_picks,
            CATEGORY_WINE to R.drawable.ic_category_wine,
            CREDIT_CARD_AMEX to R.drawable.ic_credit_card_amex,
            CREDIT_CARD_AMEX_FRONT_BACKGROUND to R.drawable.ic_credit_card_amex_front_bckg,
            CREDIT_CARD_AMEX_LARGE to R.drawable.ic_credit_card_amex_large,
            CREDIT_CARD_DEFAULT_FRONT_BACKGROUND to R.drawable.ic_credit_card_default_front_bckg,
            CREDIT_CARD_DEFAULT_REAR_BACKGROUND to R.drawable.ic_credit_card_default_rear_bckg,
            CREDIT_CARD_MASTERCARD to R.drawable.ic_credit_card_master_card,
            CREDIT_CARD_MASTERCARD_LARGE to R.drawable.ic_credit_card_master_card_large,
            CREDIT_CARD_UNKNOWN to R.drawable.ic_credit_card_unknown,
            CREDIT_CARD_VISA to R.drawable.ic_credit_card_visa,
            CREDIT_CARD_VISA_LARGE to R.drawable.ic_credit_card_visa_large,
            DROP_DOWN_BACKGROUND to R.drawable.background_drop_down,
            FILTER_REMOVE_ICON to R.drawable.ic_icn_clear_red,
            GIFT_CARD_FIND_PIN_ICON to R.drawable.ic_gift_card_find_logo,
            GIFT_CARD_HELP_ICON to R.drawable.ic_gift_card_help_icon,
            GIFT_CARD_POPUP_TOP_ICON to R.drawable.ic_gift_card_squiggle,
            GIFT_CARD_WARNING_ICON to R.drawable.ic_gift_card_warning_logo,
            ICN_BOTTLED_IN_QUEBEC to R.drawable.ic_icn_bottled_in_quebec,
            ICN_CALENDAR_QUESTION to R.drawable.ic_material_symbols_calendar_question_fill1_wght100_grad0_opsz48,
            ICN_COG to R.drawable.ic_icn_settings,
            ICN_CONFIDENTIALITY to R.drawable.ic_icn_confidentiality,
            ICN_CREATE_ACCOUNT to R.drawable.ic_icn_create_account,
            ICN_DELETE to R.drawable.ic_icn_delete,
            ICN_DELIVERY_CONDITION to R.drawable.ic_icn_delivery,
            ICN_DOWN_CHEVRON to R.drawable.ic_gift_card_down_chevron,
            ICN_EDIT to R.drawable.ic_icn_edit,
            ICN_ERROR to R.drawable.ic_icn_error,
            ICN_FACEBOOK to R.drawable.ic_icn_facebook,
            ICN_FLAG to R.drawable.ic_icn_flag,
            ICN_GIFT_CARD_PURCHASE to R.drawable.ic_gift_card_purchase_logo,
            ICN_HOUSE to R.drawable.ic_delivery,
            ICN_INSPIRE_BULLE to R.drawable.ic_inspire_circle,
            ICN_INSPIRE_INFO to R.drawable.ic_inspire_informations,
            ICN_INSPIRE_TRANSACTIONS to R.drawable.ic_inspire_transactions,
            ICN_INSTAGRAM to R.drawable.ic_icn_instagram,
            ICN_LINKEDIN to R.drawable.ic_icn_linkedin,
            ICN_LOGIN_KEY to R.drawable.ic_icn_login_key,
            ICN_LOGOUT to R.drawable.ic_icn_logout,
            ICN_LOVE_IT_CIRCLE to R.drawable.ic_icn_love_it_circle,
            ICN_MADE_IN_QUEBEC to R.drawable.ic_icn_made_in_quebec,
            ICN_MASK to R.drawable.ic_icn_mask,
            ICN_ORIGIN_QUEBEC to R.drawable.ic_icn_quebec,
            ICN_PRODUCT_DETAIL_FAVORITE to R.drawable.ic_material_symbols_favorite_fill0_wght400_grad0_opsz48,
            ICN_PRODUCT_DETAIL_FAVORITE_SELECTED to R.drawable.ic_material_symbols_favorite_fill1_wght400_grad0_opsz48,
            ICN_PRODUCT_IP_EN to R.drawable.ic_product_ip_en,
            ICN_PRODUCT_IP_FR to R.drawable.ic_product_ip_fr,
            ICN_PRODUCT_DETAIL_SHARE to R.drawable.ic_ms_share,
            ICN_PROFILE_ARGENTINA to R.drawable.ic_profile_argentina,
            ICN_PROFILE_AUSTRALIA to R.drawable.ic_profile_australia,
            ICN_PROFILE_BELGIUM to R.drawable.ic_profile_belgium,
            ICN_PROFILE_CANADA to R.drawable.ic_profile_canada,
            ICN_PROFILE_CHAMPAGNE to R.drawable.ic_profile_champagne,
            ICN_PROFILE_CHILE to R.drawable.ic_profile_chile,
            ICN_PROFILE_CUBA to R.drawable.ic_profile_cuba,
            ICN_PROFILE_FRANCE to R.drawable.ic_profile_france,
            ICN_PROFILE_GERMANY to R.drawable.ic_profile_germany,
            ICN_PROFILE_GREECE to R.drawable.ic_profile_greece,
            ICN_PROFILE_IRELAND to R.drawable.ic_profile_ireland,
            ICN_PROFILE_ITALY to R.drawable.ic_profile_italy,
            ICN_PROFILE_JAMAICA to R.drawable.ic_profile_jamaica,
            ICN_PROFILE_MEXICO to R.drawable.ic_profile_mexico,
            ICN_PROFILE_NEW_ZEALAND to R.drawable.ic_profile_new_zealand,
            ICN_PROFILE_PORTUGAL to R.drawable.ic_profile_portugal,
            ICN_PROFILE_RED_WINE to R.drawable.ic_profile_red_wine,
            ICN_PROFILE_ROSE_WINE to R.drawable.ic_profile_rose_wine,
            ICN_PROFILE_SOUTH_AFRICA to R.drawable.ic_profile_south_africa,
            ICN_PROFILE_SPAIN to R.drawable.ic_profile_spain,
            ICN_PROFILE_SPIRIT to R.drawable.ic_profile_spirit,
            ICN_PROFILE_SWEDEN to R.drawable.ic_profile_sweden,
            ICN_PROFILE_UK to R.drawable.ic_profile_uk,
            ICN_PROFILE_USA to R.drawable.ic_profile_usa,
            ICN_PROFILE_WHITE_WINE to R.drawable.ic_profile_white_wine,
            ICN_PROFILE_WINE to R.drawable.ic_profile_wine,
            ICN_PURCHASE_HISTORY to R.drawable.ic_purchase_history_logo,
            ICN_PURCHASE_PROFILE to R.drawable.ic_purchase_profile_logo,
            ICN_FILLED_QUESTION_MARK to R.drawable.ic_question_mark_filled,
            ICN_RIGHT_CHEVRON to R.drawable.ic_right_chevron,
            ICN_SALE_CONDITION to R.drawable.ic_icn_sale,
            ICN_SCAN_HISTORY to R.drawable.ic_icn_scan_history,
            ICN_SEARCH to R.drawable.ic_icn_search,
            ICN_SEARCH_CLEAR to R.drawable.ic_icn_search_clear,
            ICN_SHOPPING_CART_CHECK to R.drawable.ic_icn_shopping_cart_check,
            ICN_TRANSACTION_SECURITY to R.drawable.ic_icn_transaction_security,
            ICN_TWITTER to R.drawable.ic_icn_twitter,
            ICN_YOUTUBE to R.drawable.ic_icn_youtube,
            INSPIRE_CARD_ICON to R.drawable.ic_inspire_card_background,
            INSPIRE_CARD_PROMO_LOGO to R.drawable.ic_inspire_card_promo_logo,
            INSPIRE_CARD_SCAN to R.drawable.ic_material_symbols_barcode_scanner_fill1_wght100_grad0_opsz48,
            INSPIRE_CARD_SUCCESS to R.drawable.ic_material_symbols_task_alt_fill1_wght100_grad0_opsz48,
            INSPIRE_TRANSACTIONS_EMPTY_IMAGE to R.drawable
                .ic_inspire_transactions_empty_image,
            IN_STORE_AVAILABILITY_AVAILABLE to R.drawable.ic_icn_in_store_availability_available,
            IN_STORE_AVAILABILITY_COMING_SOON to R.drawable.ic_in_store_availability_coming_soon,
            IN_STORE_AVAILABILITY_NOT_AVAILABLE to R.drawable.ic_in_store_availability_not_available,
            PAYMENT_APPLE_PAY to 0,
            PAYMENT_CREDIT_CARD to R.drawable.ic_payment_credit_card,
            PAYMENT_GOOGLE_PAY to R.drawable.ic_payment_google_pay,
            PORTRAIT_LEFT_RECTANGLE to R.drawable.illu_oval_1,
            PORTRAIT_MIDDLE_RECTANGLE to R.drawable.illu_oval_2,
            PORTRAIT_RIGHT_RECTANGLE to R.drawable.illu_oval_3,
            PROMOTION_TAG to R.drawable.ic_category_promo,
            RADIO_SELECTED to R.drawable.ic_radio_filled,
            RADIO_UNSELECTED to R.drawable.ic_radio_unfilled,
            RATING_REVIEW_1_STAR to R.drawable.ic_review_star_rating_egg_1,
            RATING_REVIEW_2_STAR to R.drawable.ic_review_star_rating_egg_2,
            RATING_REVIEW_3_STAR to R.drawable.ic_review_star_rating_egg_3,
            RATING_REVIEW_4_STAR to R.drawable.ic_review_star_rating_egg_4,
            RATING_REVIEW_5_STAR to R.drawable.ic_review_star_rating_egg_5,
            REVIEW_CONFIRMATION to 0,
            SAQ_LOGO_HORIZONTAL_COLOR to R.drawable.ic_app_logo_horizontal_color,
            SAQ_LOGO_VERTICAL_COLOR to R.drawable.ic_logo_vertical_color,
            SAQ_LOGO_VERTICAL_WHITE to R.drawable.ic_logo_vertical_white,
            SEARCH_CATEGORY_RECIPE_MAIN_INGREDIENT to R.drawable.ic_recipe_main_ingredient,
            SEARCH_CATEGORY_RECIPE_TYPE_CUISINE to R.drawable.ic_recipe_type_cuisines,
            SEARCH_CATEGORY_RECIPE_TYPE_DISH to R.drawable.ic_recipe_type_dish,
            SEGMENT_INFORMATION to R.drawable.ic_segment_information_logo,
            SHOPPING_CART_EMPTY_IMAGE to R.drawable.ic_shopping_cart,
            SPIRIT_BASE to R.drawable.background_spirit_base_en,
            SPIRIT_BASE to R.drawable.background_spirit_base_en,
            SPIRIT_CREAM_EN to R.drawable.background_spirit_cream_en,
            SPIRIT_CREAM_FR to R.drawable.background_spirit_cream_fr,
            SPIRIT_FINE to R.drawable.spirit_fine_logo,
            SPIRIT_LIQUEUR to R.drawable.background_spirit_liqueur,
            SPIRIT_LIQUEUR to R.drawable.background_spirit_liqueur,
            STORE_SELECTION_NO_STORES to R.drawable.ic_icn_store_selection_no_stores_background,
            STORE_TOP_PICKS_EMPTY to R.drawable.ic_icn_store_top_picks_empty,
            TASTE_TAG_AROMATIC_MELLOW to R.drawable.ic_aromatic_mellow,
            TASTE_TAG_AROMATIC_ROBUST to R.drawable.ic_aromatic_robust,
            TASTE_TAG_AROMATIC_SUPPLE to R.drawable.ic_aromatic_supple,
            TASTE_TAG_DELICATE_LIGHT to R.drawable.ic_delicate_light,
            TASTE_TAG_FRUITY_EXTRA_SWEET to R.drawable.ic_fruity_extra_sweet,
            TASTE_TAG_FRUITY_LIGHT to R.drawable.ic_fruity_light,
            TASTE_TAG_FRUITY_MEDIUM_BODIED to R.drawable.ic_fruity_medium_bodied,
            TASTE_TAG_FRUITY_SWEET to R.drawable.ic_fruity_sweet,
            TASTE_TAG_FRUITY_VIBRANT to R.drawable.ic_fruity_vibrant,
            TASTE_TAG_FULL_BODIED_COMPLEX to R.drawable.ic_full_bodied_complex,
            TASTE_TAG_FULL_BODIED_SMOKY to R.drawable.ic_full_bodied_smoky,
            TASTE_TAG_GIN_CITRUS to R.drawable.ic_gin_citrus,
            TASTE_TAG_GIN_FLORAL to R.drawable.ic_gin_floral,
            TASTE_TAG_GIN_FOREST_PLANT_BOREAL to R.drawable.ic_gin_forest_plant_boreal,
            TASTE_TAG_GIN_FRUITY to R.drawable.ic_gin_fruity,
            TASTE_TAG_GIN_HERBAL_VEGETAL to R.drawable.ic_gin_herbal_vegetal,
            TASTE_TAG_GIN_JUNIPER to R.drawable.ic_gin_juniper,
            TASTE_TAG_GIN_SPICY to R.drawable.ic_gin_spicy,
            TASTE_TAG_GIN_WOODY_SMOKY to R.drawable.ic_gin_woody_smoky,
            TASTE_TAG_LIGHT_FLORAL to R.drawable.ic_light_floral,
            TASTE_TAG_MEDIUM_BODIED_FRUITY to R.drawable.ic_medium_bodied_fruity,
            TASTE_TAG_MEDIUM_BODIED_WOODY to R.drawable.ic_medium_bodied_woody,
            TASTE_TAG_RUM_FRUITY_AND_AROMATIC to R.drawable.ic_rum_fruity_and_aromatic,
            TASTE_TAG_RUM_FRUITY_AND_LIGHT to R.drawable.ic_rum_fruity_and_light,
            TASTE_TAG_RUM_VANILLA_AND_ROASTED to R.drawable.ic_rum_vanilla_and_roasted,
            TASTE_TAG_RUM_VANILLA_AND_SPICY to R.drawable.ic_rum_vanilla_and_spicy,
            TASTE_TAG_RUM_WOODY_AND_ROASTED to R.drawable.ic_rum_woody_and_roasted,
            TASTE_TAG_RUM_WOODY_AND_SPICY to R.drawable.ic_rum_woody_and_spicy,
            TOP_PICKS_LOGO to R.drawable.ic_top_pick_logo,
            CHECKOUT_STORE to R.drawable.ic_checkout_store,
            CHECKOUT_HOME to R.drawable.ic_checkout_home,
            CHECKOUT_HOME_CHOSEN_DATE to R.drawable.ic_checkout_home_chosen_date,
            )

        // Validation runs before the holder is assigned on purpose. If a key is missing, the
        // exception leaves buildMapping before the next line, so ImageResolverHolder.instance
        // keeps whatever value it had and never receives an incomplete table. For example, if a
        // new constant is added to AssetKey but not listed above, the first call to buildMapping
        // throws and names that constant.
        validateMapping(mapping = overrideMapping)

        // The validated map becomes the resolver's whole table, and assigning it replaces any
        // previous instance in the holder. Code that reads ImageResolverHolder.instance only sees
        // this mapping after this line has run. Until then it sees whatever value the holder held
        // before.
        ImageResolverHolder.instance = ImageResourceResolver(overrideMapping)
    }

    /**
     * Confirms that the map covers the AssetKey enum completely. The map's keys are all AssetKey
     * values by type, so it can never hold a key outside the enum. Checking that every enum
     * constant is present therefore proves the key set equals the enum set. An empty map fails on
     * the first constant, and a map with every key passes whatever its values are, zeros included.
     */
    private fun validateMapping(mapping: Map<LocalizedItem, Int>) {
        // Walks the enum constants in declaration order, so the first gap found is the earliest
        // missing constant in the enum, not in the map.
        AssetKey.entries.forEach { assetKey: AssetKey ->
            if (mapping.containsKey(assetKey).not())
                // Throws on the first missing key instead of collecting all of them, so one run
                // reports only one gap. After adding that key, the next run can stop at the
                // following gap. The message carries the constant's name through string
                // interpolation, which uses the enum's default toString unless AssetKey overrides
                // it.
                throw IllegalStateException("ImageResource $assetKey not mapped, update mapping in ImageResourceMapperHelper")
        }
    }
}
