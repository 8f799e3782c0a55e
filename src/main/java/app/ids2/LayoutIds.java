/*
 * Collects layout resource ids as public static ints so that other code can read them by field
 * name. All but layoutResId are copied from R.layout when the class initializes. The imported R
 * and the fully qualified com.norvabex.android.R name the same class, so both groups read one
 * table. None of the fields is final, so they are not compile-time constants, and any code may
 * reassign one, changing what later readers inflate. Several pairs of fields hold the same id, and
 * each field is a separate copy, so reassigning one leaves its twin unchanged.
 */
package app.ids2;

import com.norvabex.android.R;

public final class LayoutIds {
    /**
     * Unlike the other fields, this one is a fixed literal rather than a read of R.layout, so it
     * keeps its value when the generated R changes.
     */
    public static int layoutResId = 2131427455;

    // Layouts that the data binding classes inflate or include, under the names they read.
    public static int activityProductDetails = R.layout.activity_product_details;
    public static int activityProductImage = R.layout.activity_product_image;
    public static int activityChooseHomeDelivery = R.layout.activity_choose_home_delivery;
    public static int activityChooseStoreDelivery = R.layout.activity_choose_store_delivery;
    /**
     * Despite its name, this field holds the purchase-profile badge item layout.
     */
    public static int imageProgress = R.layout.item_purchase_profile_badge;
    public static int C1 = R.layout.view_cart_quantity_update;
    public static int accountCredentialsLayout = R.layout.view_account_credentials;
    public static int accountPersonalInformationsLayout = R.layout.view_account_personal_informations;
    /**
     * From here through loading_indicator, each name differs from the layout it holds. actionText
     * holds the contingency popup dialog, action_button the multi-bubbles detail dialog,
     * button_card the system-parameter notice dialog and cardAction the two-buttons warning
     * dialog.
     */
    public static int actionText = R.layout.view_contingency_popup_dialog;
    public static int action_button = R.layout.view_multi_bubbles_detail_dialog;
    public static int button_card = R.layout.view_system_parameter_notice_dialog;
    public static int cardAction = R.layout.two_buttons_warning_dialog;
    /**
     * Holds the same item_my_offers_nap_item id as product_card further down.
     */
    public static int card_item = R.layout.item_my_offers_all_naps_item;
    /**
     * cart_summary holds the onboarding login view, and dualButtonLayout below holds the relogin
     * dialog.
     */
    public static int cart_summary = R.layout.view_onboarding_login;
    public static int checkout_summary_content = R.layout.checkout_summary_content;
    public static int dualButtonLayout = R.layout.view_relogin_dialog;
    /**
     * icon_list holds the inspire card activity layout.
     */
    public static int icon_list = R.layout.activity_inspire_card;
    public static int item_my_offers_nap_item = R.layout.item_my_offers_nap_item;
    public static int item_my_offers_product = R.layout.item_my_offers_product;
    public static int item_my_offers_promotion_v2 = R.layout.item_my_offers_promotion_v2;
    /**
     * link_button holds the lottery process dialog, list_screen the report review view, and
     * loading_indicator the home view.
     */
    public static int link_button = R.layout.view_lottery_process_dialog;
    public static int list_screen = R.layout.view_report_review;
    public static int loading_indicator = R.layout.view_home;
    public static int view_checkout_bottom_bar = R.layout.view_checkout_bottom_bar;
    public static int view_checkout_price_section = R.layout.view_checkout_price_section;
    public static int view_close_account_inspire_section = R.layout.view_close_account_inspire_section;
    public static int view_form_content = R.layout.view_form_content;
    public static int view_inspire_banner_dollars_label = R.layout.view_inspire_banner_dollars_label;
    public static int view_inspire_banner_points_label = R.layout.view_inspire_banner_points_label;
    public static int view_inspire_bubble_view_model = R.layout.view_inspire_bubble_view_model;
    public static int view_inspire_card_content = R.layout.view_inspire_card_content;
    public static int view_my_offers_empty = R.layout.view_my_offers_empty;
    public static int view_my_offers_no_offers = R.layout.view_my_offers_no_offers;
    public static int view_no_data_available = R.layout.view_no_data_available;
    public static int view_profile_segment_link = R.layout.view_profile_segment_link;
    public static int view_purchase_profile_badge_list = R.layout.view_purchase_profile_badge_list;
    public static int view_purchase_profile_content_container = R.layout.view_purchase_profile_content_container;
    public static int view_purchase_profile_general = R.layout.view_purchase_profile_general;
    public static int view_purchase_profile_preferred_products = R.layout.view_purchase_profile_preferred_products;

    // Layout ids that code reads by name, from the R that aapt generates.
    public static int itemProductSummaryContent = com.norvabex.android.R.layout.item_product_summary_content;
    public static int itemProductSummaryContentTopGrid = com.norvabex.android.R.layout.item_product_summary_content_top_grid;
    public static int item_product_summary_content_top = com.norvabex.android.R.layout.item_product_summary_content_top;
    public static int item_purchase_profile_general = com.norvabex.android.R.layout.item_purchase_profile_general;
    public static int recipe_detail_placeholder = com.norvabex.android.R.layout.recipe_detail_placeholder;
    public static int recipe_preping_info_view = com.norvabex.android.R.layout.recipe_preping_info_view;
    /**
     * Same id as view_no_data_available in the first group, held in a second field.
     */
    public static int viewNoDataAvailable = com.norvabex.android.R.layout.view_no_data_available;
    public static int viewPaymentContent = com.norvabex.android.R.layout.view_payment_content;
    public static int view_all_top_picks = com.norvabex.android.R.layout.view_all_top_picks;
    public static int view_delivery_placeholder = com.norvabex.android.R.layout.view_delivery_placeholder;
    public static int view_empty_shipping_addresses = com.norvabex.android.R.layout.view_empty_shipping_addresses;
    public static int view_inspire_bubble_small_view_model = com.norvabex.android.R.layout.view_inspire_bubble_small_view_model;
    public static int view_private_import_banner = com.norvabex.android.R.layout.view_private_import_banner;
    public static int view_product_detail_image = com.norvabex.android.R.layout.view_product_detail_image;
    public static int view_product_detail_image_section = com.norvabex.android.R.layout.view_product_detail_image_section;
    public static int view_product_detail_name_section = com.norvabex.android.R.layout.view_product_detail_name_section;
    public static int view_product_details = com.norvabex.android.R.layout.view_product_details;
    public static int view_product_details_detailed_information = com.norvabex.android.R.layout.view_product_details_detailed_information;
    public static int view_product_details_top_picks = com.norvabex.android.R.layout.view_product_details_top_picks;
    public static int view_review_header_content = com.norvabex.android.R.layout.view_review_header_content;
    public static int view_simple_store_detail = com.norvabex.android.R.layout.view_simple_store_detail;
    public static int view_store_locator_consent_warning = com.norvabex.android.R.layout.view_store_locator_consent_warning;
    public static int I2 = com.norvabex.android.R.layout.view_loading_rounded_button;
    /**
     * Several names in this run differ from their layouts. activity_toolbar holds the main
     * activity, price_fee_row the product details buttons section, rounded_button_item the generic
     * two-button dialog, status the cart shipping date, store_search the store locator,
     * toolbar_texts the legal notes activity, twoButton the login invitation dialog, and
     * underlinedButtonLayout the inspire card mismatch dialog.
     */
    public static int activity_toolbar = com.norvabex.android.R.layout.activity_main;
    public static int f2 = com.norvabex.android.R.layout.view_generic_dialog;
    public static int l3 = com.norvabex.android.R.layout.view_product_availability_section;
    public static int price_fee_row = com.norvabex.android.R.layout.view_product_details_buttons_section;
    /**
     * Duplicates view_product_detail_image above.
     */
    public static int productDetailImageLayout = com.norvabex.android.R.layout.view_product_detail_image;
    /**
     * Duplicates card_item in the first group.
     */
    public static int product_card = com.norvabex.android.R.layout.item_my_offers_nap_item;
    public static int rounded_button_item = com.norvabex.android.R.layout.view_generic_two_button_dialog;
    public static int status = com.norvabex.android.R.layout.view_cart_shipping_date;
    public static int store_search = com.norvabex.android.R.layout.view_store_locator;
    public static int toolbar_texts = com.norvabex.android.R.layout.activity_legal_notes;
    public static int twoButton = com.norvabex.android.R.layout.view_login_invitation_dialog;
    public static int underlinedButtonLayout = com.norvabex.android.R.layout.view_inspire_card_mismatch_dialog;
    /**
     * Duplicates view_inspire_bubble_small_view_model above.
     */
    public static int viewInspireBubbleSmall = com.norvabex.android.R.layout.view_inspire_bubble_small_view_model;
    public static int view_my_offer = com.norvabex.android.R.layout.view_my_offer;
    public static int view_holder = com.norvabex.android.R.layout.view_holder;
    public static int recipe_tab_view = com.norvabex.android.R.layout.recipe_tab_view;
    public static int viewStoreDetail = com.norvabex.android.R.layout.view_store_detail;
    public static int view_recipe_ingredient_missing = com.norvabex.android.R.layout.view_recipe_ingredient_missing;
    public static int recipe_vertical_preping_info_view = com.norvabex.android.R.layout.recipe_vertical_preping_info_view;
    public static int view_payment_confirmation_content = com.norvabex.android.R.layout.view_payment_confirmation_content;
    // The address-book adapters (app.shippingaddress.di) inflate these.
    public static int footer_layout = R.layout.item_shipping_address;
    public static int single_text_layout = R.layout.view_shipping_address_addressline;
    public static int recycler_list_layout = R.layout.item_address_card;
    public static int include_pickup_cart_rv = R.layout.view_address_verification_suggestion_item;
    public static int toolbar_layout = R.layout.activity_address_verification;
    public static int activity_scan_inspire_card = R.layout.activity_scan_inspire_card;
    // The Inspire points details screen that ActivityInspirePointsDetailsBinding inflates.
    public static int toolbarLayout = R.layout.activity_inspire_points_details;
    public static int recipeDetailView = R.layout.recipe_detail_view;
    /**
     * Holds the tab selector view, while recipe_tab_view above is a separate layout.
     */
    public static int recipeTabItem = R.layout.recipe_tab_selector_view;
}
