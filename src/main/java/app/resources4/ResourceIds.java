/*
 * Exposes Android resource ids as public static int fields that other classes read by name when
 * they inflate views or look up resources. The first block stores fixed integer literals. The
 * later blocks are assigned from the app's generated R class: almost all are layout ids, and one
 * is a drawable id. Every field is set in declaration order during class initialization, and none
 * is final, so any caller may overwrite one and later readers get the new value. Several fields
 * hold the same layout id as separate copies.
 */
package app.resources4;

import com.norvabex.android.R;

/**
 * Declares only static state and no methods; the implicit public constructor yields an object with
 * nothing in it, so the fields are reached through the class name.
 */
public final class ResourceIds {
  /**
   * These literals are written out here rather than taken from R, so regenerating the resource
   * table never changes them; if the generated ids move, these values stay as they are until
   * edited by hand.
   */
  public static int res_7f0e0038 = 2131623992;

  public static int res_7f0e00f9 = 2131624185;

  public static int res_7f0e01c8 = 2131624392;

  public static int res_7f0e01fc = 2131624444;

  public static int res_7f0e0234 = 2131624500;

  public static int res_7f0e026a = 2131624554;

  /**
   * Declaration order carries no meaning: no field's initializer reads another field of this
   * class, so entries can be added, removed or reordered anywhere in this block without changing
   * any value.
   */
  public static int res_7f0e0039 = 2131623993;

  public static int res_7f0e00fa = 2131624186;

  public static int res_7f0e01c9 = 2131624393;

  public static int res_7f0e01fd = 2131624445;

  public static int res_7f0e0235 = 2131624501;

  public static int res_7f0e026b = 2131624555;

  public static int res_7f0e003a = 2131623994;

  public static int res_7f0e00fb = 2131624187;

  public static int res_7f0e01ca = 2131624394;

  public static int res_7f0e01fe = 2131624446;

  public static int res_7f0e0236 = 2131624502;

  public static int res_7f0e026c = 2131624556;

  public static int res_7f0e003b = 2131623995;

  public static int res_7f0e00fc = 2131624188;

  public static int res_7f0e01cb = 2131624395;

  public static int res_7f0e01ff = 2131624447;

  public static int res_7f0e0237 = 2131624503;

  public static int res_7f0e026d = 2131624557;

  /**
   * Because these fields are not final they are not constant expressions, so javac does not inline
   * them into callers and they cannot appear as case labels in a switch; callers compare them with
   * ordinary equality tests instead.
   */
  public static int res_7f0e003c = 2131623996;

  public static int res_7f0e00fd = 2131624189;

  public static int res_7f0e01cc = 2131624396;

  public static int res_7f0e0200 = 2131624448;

  public static int res_7f0e0238 = 2131624504;

  public static int res_7f0e003d = 2131623997;

  public static int res_7f0e00fe = 2131624190;

  public static int res_7f0e01cd = 2131624397;

  public static int res_7f0e0201 = 2131624449;

  public static int res_7f0e0239 = 2131624505;

  public static int res_7f0e003e = 2131623998;

  public static int res_7f0e00ff = 2131624191;

  public static int res_7f0e01ce = 2131624398;

  public static int res_7f0e0202 = 2131624450;

  public static int res_7f0e023a = 2131624506;

  public static int res_7f0e003f = 2131623999;

  public static int res_7f0e0100 = 2131624192;

  public static int res_7f0e01cf = 2131624399;

  public static int res_7f0e0203 = 2131624451;

  public static int res_7f0e023b = 2131624507;

  public static int res_7f0e0040 = 2131624000;

  public static int res_7f0e0101 = 2131624193;

  public static int res_7f0e01d0 = 2131624400;

  public static int res_7f0e0205 = 2131624453;

  public static int res_7f0e023c = 2131624508;

  public static int res_7f0e0041 = 2131624001;

  public static int res_7f0e0102 = 2131624194;

  public static int res_7f0e01d1 = 2131624401;

  public static int res_7f0e0206 = 2131624454;

  public static int res_7f0e023e = 2131624510;

  /**
   * Reading any single field from another class, for example res_7f0e0050, triggers initialization
   * of the whole class, which assigns every field here and every R-based field further down in one
   * pass.
   */
  public static int res_7f0e0050 = 2131624016;

  public static int res_7f0e0103 = 2131624195;

  public static int res_7f0e01d2 = 2131624402;

  public static int res_7f0e0207 = 2131624455;

  public static int res_7f0e023f = 2131624511;

  public static int res_7f0e0051 = 2131624017;

  public static int res_7f0e0104 = 2131624196;

  public static int res_7f0e01d3 = 2131624403;

  public static int res_7f0e0208 = 2131624456;

  public static int res_7f0e0240 = 2131624512;

  public static int res_7f0e0052 = 2131624018;

  public static int res_7f0e0105 = 2131624197;

  public static int res_7f0e01d4 = 2131624404;

  public static int res_7f0e0209 = 2131624457;

  public static int res_7f0e0241 = 2131624513;

  public static int res_7f0e0065 = 2131624037;

  public static int res_7f0e0106 = 2131624198;

  public static int res_7f0e01d5 = 2131624405;

  public static int res_7f0e020a = 2131624458;

  public static int res_7f0e0242 = 2131624514;

  /**
   * There is one copy of each field per loaded class, shared by all threads; as plain non-volatile
   * statics, a reassignment made on one thread is only guaranteed visible to another once some
   * happens-before link, such as a shared lock, orders the two.
   */
  public static int res_7f0e00cb = 2131624139;

  public static int res_7f0e0107 = 2131624199;

  public static int res_7f0e01d6 = 2131624406;

  public static int res_7f0e020b = 2131624459;

  public static int res_7f0e0243 = 2131624515;

  public static int res_7f0e00d0 = 2131624144;

  public static int res_7f0e0108 = 2131624200;

  public static int res_7f0e01d7 = 2131624407;

  public static int res_7f0e020c = 2131624460;

  public static int res_7f0e0244 = 2131624516;

  public static int res_7f0e00d1 = 2131624145;

  public static int res_7f0e0109 = 2131624201;

  public static int res_7f0e01d8 = 2131624408;

  public static int res_7f0e020d = 2131624461;

  public static int res_7f0e0245 = 2131624517;

  public static int res_7f0e00d2 = 2131624146;

  public static int res_7f0e010a = 2131624202;

  public static int res_7f0e01d9 = 2131624409;

  public static int res_7f0e020e = 2131624462;

  public static int res_7f0e0246 = 2131624518;

  public static int res_7f0e00d3 = 2131624147;

  public static int res_7f0e010b = 2131624203;

  public static int res_7f0e01da = 2131624410;

  public static int res_7f0e0210 = 2131624464;

  public static int res_7f0e0247 = 2131624519;

  public static int res_7f0e00d4 = 2131624148;

  public static int res_7f0e010c = 2131624204;

  public static int res_7f0e01db = 2131624411;

  public static int res_7f0e0211 = 2131624465;

  public static int res_7f0e0248 = 2131624520;

  public static int res_7f0e00d5 = 2131624149;

  public static int res_7f0e010d = 2131624205;

  public static int res_7f0e01dc = 2131624412;

  public static int res_7f0e0212 = 2131624466;

  public static int res_7f0e0249 = 2131624521;

  public static int res_7f0e00da = 2131624154;

  public static int res_7f0e010e = 2131624206;

  public static int res_7f0e01dd = 2131624413;

  public static int res_7f0e0213 = 2131624467;

  public static int res_7f0e024a = 2131624522;

  public static int res_7f0e00db = 2131624155;

  public static int res_7f0e010f = 2131624207;

  public static int res_7f0e01de = 2131624414;

  public static int res_7f0e0214 = 2131624468;

  public static int res_7f0e024b = 2131624523;

  public static int res_7f0e00dc = 2131624156;

  public static int res_7f0e0110 = 2131624208;

  public static int res_7f0e01df = 2131624415;

  public static int res_7f0e0215 = 2131624469;

  public static int res_7f0e024c = 2131624524;

  public static int res_7f0e00dd = 2131624157;

  public static int res_7f0e016c = 2131624300;

  public static int res_7f0e01e0 = 2131624416;

  public static int res_7f0e0216 = 2131624470;

  public static int res_7f0e024e = 2131624526;

  public static int res_7f0e00de = 2131624158;

  public static int res_7f0e016f = 2131624303;

  public static int res_7f0e01e1 = 2131624417;

  public static int res_7f0e0217 = 2131624471;

  public static int res_7f0e024f = 2131624527;

  /**
   * A value here is just an int; nothing at runtime checks it against the resource table, so a
   * stale literal shows up only when a lookup with it fails or returns a different resource than
   * before.
   */
  public static int res_7f0e001e = 2131623966;

  public static int res_7f0e00df = 2131624159;

  public static int res_7f0e01a9 = 2131624361;

  public static int res_7f0e01e2 = 2131624418;

  public static int res_7f0e0218 = 2131624472;

  public static int res_7f0e0250 = 2131624528;

  public static int res_7f0e001f = 2131623967;

  public static int res_7f0e00e0 = 2131624160;

  public static int res_7f0e01aa = 2131624362;

  public static int res_7f0e01e3 = 2131624419;

  public static int res_7f0e0219 = 2131624473;

  public static int res_7f0e0251 = 2131624529;

  public static int res_7f0e0020 = 2131623968;

  public static int res_7f0e00e1 = 2131624161;

  public static int res_7f0e01ab = 2131624363;

  public static int res_7f0e01e4 = 2131624420;

  public static int res_7f0e021a = 2131624474;

  public static int res_7f0e0252 = 2131624530;

  public static int res_7f0e0021 = 2131623969;

  public static int res_7f0e00e2 = 2131624162;

  public static int res_7f0e01ac = 2131624364;

  public static int res_7f0e01e5 = 2131624421;

  public static int res_7f0e021b = 2131624475;

  public static int res_7f0e0253 = 2131624531;

  public static int res_7f0e0022 = 2131623970;

  public static int res_7f0e00e3 = 2131624163;

  public static int res_7f0e01ad = 2131624365;

  public static int res_7f0e01e6 = 2131624422;

  public static int res_7f0e021c = 2131624476;

  public static int res_7f0e0254 = 2131624532;

  public static int res_7f0e0023 = 2131623971;

  public static int res_7f0e00e4 = 2131624164;

  public static int res_7f0e01ae = 2131624366;

  public static int res_7f0e01e7 = 2131624423;

  public static int res_7f0e021d = 2131624477;

  public static int res_7f0e0255 = 2131624533;

  public static int res_7f0e0024 = 2131623972;

  public static int res_7f0e00e5 = 2131624165;

  public static int res_7f0e01b3 = 2131624371;

  public static int res_7f0e01e8 = 2131624424;

  public static int res_7f0e021e = 2131624478;

  public static int res_7f0e0256 = 2131624534;

  public static int res_7f0e0025 = 2131623973;

  public static int res_7f0e00e6 = 2131624166;

  public static int res_7f0e01b5 = 2131624373;

  public static int res_7f0e01e9 = 2131624425;

  public static int res_7f0e021f = 2131624479;

  public static int res_7f0e0257 = 2131624535;

  public static int res_7f0e0026 = 2131623974;

  public static int res_7f0e00e7 = 2131624167;

  public static int res_7f0e01b6 = 2131624374;

  public static int res_7f0e01ea = 2131624426;

  public static int res_7f0e0220 = 2131624480;

  public static int res_7f0e0258 = 2131624536;

  public static int res_7f0e0027 = 2131623975;

  public static int res_7f0e00e8 = 2131624168;

  public static int res_7f0e01b7 = 2131624375;

  public static int res_7f0e01eb = 2131624427;

  public static int res_7f0e0222 = 2131624482;

  public static int res_7f0e0259 = 2131624537;

  public static int res_7f0e0028 = 2131623976;

  public static int res_7f0e00e9 = 2131624169;

  public static int res_7f0e01b8 = 2131624376;

  public static int res_7f0e01ec = 2131624428;

  public static int res_7f0e0223 = 2131624483;

  public static int res_7f0e025a = 2131624538;

  public static int res_7f0e0029 = 2131623977;

  public static int res_7f0e00ea = 2131624170;

  public static int res_7f0e01b9 = 2131624377;

  public static int res_7f0e01ed = 2131624429;

  public static int res_7f0e0224 = 2131624484;

  public static int res_7f0e025b = 2131624539;

  public static int res_7f0e002a = 2131623978;

  public static int res_7f0e00eb = 2131624171;

  public static int res_7f0e01ba = 2131624378;

  public static int res_7f0e01ee = 2131624430;

  public static int res_7f0e0225 = 2131624485;

  public static int res_7f0e025c = 2131624540;

  public static int res_7f0e002b = 2131623979;

  public static int res_7f0e00ec = 2131624172;

  public static int res_7f0e01bb = 2131624379;

  public static int res_7f0e01ef = 2131624431;

  public static int res_7f0e0226 = 2131624486;

  public static int res_7f0e025d = 2131624541;

  public static int res_7f0e002c = 2131623980;

  public static int res_7f0e00ed = 2131624173;

  public static int res_7f0e01bc = 2131624380;

  public static int res_7f0e01f0 = 2131624432;

  public static int res_7f0e0227 = 2131624487;

  public static int res_7f0e025e = 2131624542;

  public static int res_7f0e002d = 2131623981;

  public static int res_7f0e00ee = 2131624174;

  public static int res_7f0e01bd = 2131624381;

  public static int res_7f0e01f1 = 2131624433;

  public static int res_7f0e0228 = 2131624488;

  public static int res_7f0e025f = 2131624543;

  public static int res_7f0e002e = 2131623982;

  public static int res_7f0e00ef = 2131624175;

  public static int res_7f0e01be = 2131624382;

  public static int res_7f0e01f2 = 2131624434;

  public static int res_7f0e0229 = 2131624489;

  public static int res_7f0e0260 = 2131624544;

  public static int res_7f0e002f = 2131623983;

  public static int res_7f0e00f0 = 2131624176;

  public static int res_7f0e01bf = 2131624383;

  public static int res_7f0e01f3 = 2131624435;

  public static int res_7f0e022b = 2131624491;

  public static int res_7f0e0261 = 2131624545;

  public static int res_7f0e0030 = 2131623984;

  public static int res_7f0e00f1 = 2131624177;

  public static int res_7f0e01c0 = 2131624384;

  public static int res_7f0e01f4 = 2131624436;

  public static int res_7f0e022c = 2131624492;

  public static int res_7f0e0262 = 2131624546;

  public static int res_7f0e0031 = 2131623985;

  public static int res_7f0e00f2 = 2131624178;

  public static int res_7f0e01c1 = 2131624385;

  public static int res_7f0e01f5 = 2131624437;

  public static int res_7f0e022d = 2131624493;

  public static int res_7f0e0263 = 2131624547;

  public static int res_7f0e0032 = 2131623986;

  public static int res_7f0e00f3 = 2131624179;

  public static int res_7f0e01c2 = 2131624386;

  public static int res_7f0e01f6 = 2131624438;

  public static int res_7f0e022e = 2131624494;

  public static int res_7f0e0264 = 2131624548;

  public static int res_7f0e0033 = 2131623987;

  public static int res_7f0e00f4 = 2131624180;

  public static int res_7f0e01c3 = 2131624387;

  public static int res_7f0e01f7 = 2131624439;

  public static int res_7f0e022f = 2131624495;

  public static int res_7f0e0265 = 2131624549;

  public static int res_7f0e0034 = 2131623988;

  public static int res_7f0e00f5 = 2131624181;

  public static int res_7f0e01c4 = 2131624388;

  public static int res_7f0e01f8 = 2131624440;

  public static int res_7f0e0230 = 2131624496;

  public static int res_7f0e0266 = 2131624550;

  public static int res_7f0e0035 = 2131623989;

  public static int res_7f0e00f6 = 2131624182;

  public static int res_7f0e01c5 = 2131624389;

  public static int res_7f0e01f9 = 2131624441;

  public static int res_7f0e0231 = 2131624497;

  public static int res_7f0e0267 = 2131624551;

  public static int res_7f0e0036 = 2131623990;

  public static int res_7f0e00f7 = 2131624183;

  public static int res_7f0e01c6 = 2131624390;

  public static int res_7f0e01fa = 2131624442;

  public static int res_7f0e0232 = 2131624498;

  public static int res_7f0e0268 = 2131624552;

  public static int res_7f0e0037 = 2131623991;

  public static int res_7f0e00f8 = 2131624184;

  public static int res_7f0e01c7 = 2131624391;

  public static int res_7f0e01fb = 2131624443;

  public static int res_7f0e0233 = 2131624499;

  /**
   * Last literal; from the next field on, each id comes from a reference to R rather than a number
   * written in this file.
   */
  public static int res_7f0e0269 = 2131624553;

  // Layouts that the data binding classes inflate or include, under the names they read.
  public static int homeBannerItem = R.layout.item_home_promotion_banner;
  public static int noInternetLayout = R.layout.view_no_internet;
  public static int FRAME_CONTAINER = R.layout.view_modal_activity_container;
  /**
   * The id a reader gets depends only on the R reference on the right; the field name plays no
   * part in any lookup, so a name need not match the layout it holds, and pointing a field at
   * another layout means editing only this reference.
   */
  public static int view_checkout_footer = R.layout.view_remove_inspire_card_confirmation_dialog;
  public static int DUAL_BUTTON = R.layout.view_yes_no_dialog;
  public static int GENERAL_PLACEHOLDER = R.layout.item_purchase_profile_general_placeholder;
  public static int J1 = R.layout.view_checkout_price_section;
  public static int L1 = R.layout.view_checkout_summary_placeholder;
  public static int LOADING = R.layout.view_rounded_button;
  /**
   * Holds the same id as shoppingCartItem and productSummaryItem further down; each is its own
   * copy, so assigning a new id to one leaves the other two at item_product_summary_placeholder.
   */
  public static int PRODUCT_SUMMARY_PLACEHOLDER = R.layout.item_product_summary_placeholder;
  public static int containerLayout = R.layout.fragment_stack;
  public static int formContent = R.layout.view_form_content;
  public static int frameImageLayout = R.layout.view_base_dialog;
  public static int itemLayout = R.layout.view_address_verification_addressline;
  /**
   * Same id as spinnerDropdownItemLayout below, held as a separate copy; changing one field at
   * runtime does not change the other.
   */
  public static int dropDownLayout = R.layout.view_spinner_drop_down_row;
  public static int shippingOptionLayout = R.layout.item_modal_option;
  /**
   * Flip and face are two layouts with two ids; nothing here links them, so a reader that needs
   * both reads both fields.
   */
  public static int creditCardFlipLayout = R.layout.view_credit_card_flip;
  public static int creditCardFaceLayout = R.layout.view_credit_card_flip_face;
  /**
   * h0 and item_my_offers_nap_carousel_buttons two lines down hold one layout id; if h0 is
   * reassigned, the other field still gives the carousel buttons layout.
   */
  public static int h0 = R.layout.item_my_offers_nap_carousel_buttons;
  public static int inflatable_button = R.layout.view_review_confirmation_popup_dialog;
  public static int item_my_offers_nap_carousel_buttons = R.layout.item_my_offers_nap_carousel_buttons;
  /**
   * Same id as productSummarySwipeableContent, which reaches it through the fully qualified R;
   * both spellings name one class, so the two values are equal after initialization.
   */
  public static int item_product_summary_swipeable_content = R.layout.item_product_summary_swipeable_content;
  public static int list_content = R.layout.fragment_subcategory_purchase_profile;
  public static int errorView = R.layout.view_search_results_error;
  public static int login_form_activity = R.layout.activity_login;
  public static int viewCartItem = R.layout.view_cart_item;
  public static int cartItemSwipeableLayout = R.layout.view_cart_item_swipeable;
  public static int viewProductDetails = R.layout.view_product_details;
  public static int view_account_communication = R.layout.view_account_communication;
  public static int view_account_credentials = R.layout.view_account_credentials;
  public static int view_account_inspire_communication = R.layout.view_account_inspire_communication;
  public static int view_account_personal_informations = R.layout.view_account_personal_informations;
  public static int view_action_button_section = R.layout.view_show_inspire_card_explanation;
  public static int view_address_verification_content = R.layout.view_address_verification_content;
  public static int view_address_verification_placeholder = R.layout.view_address_verification_placeholder;
  public static int view_address_verification_suggestions = R.layout.view_address_verification_suggestions;
  public static int view_checkout_bottom_bar = R.layout.view_checkout_bottom_bar;
  public static int view_checkout_bottom_loading_bar = R.layout.view_checkout_bottom_loading_bar;
  public static int view_choose_delivery_method_content = R.layout.view_choose_delivery_method_content;
  public static int view_choose_home_delivery_content = R.layout.view_choose_home_delivery_content;
  public static int view_choose_home_delivery_content_info_box = R.layout.view_choose_home_delivery_content_info_box;
  public static int view_choose_store_delivery_content = R.layout.view_choose_store_delivery_content;
  public static int view_choose_store_delivery_content_longer_times_box = R.layout.view_choose_store_delivery_content_longer_times_box;
  public static int view_close_account_section = R.layout.view_close_account_section;
  public static int view_delivery_placeholder = R.layout.view_delivery_placeholder;
  public static int view_empty_home_delivery = R.layout.view_empty_home_delivery;
  public static int view_home_buttons_section = R.layout.view_home_buttons_section;
  public static int view_home_inspire_banner = R.layout.view_home_inspire_banner;
  public static int view_home_inspire_banner_square = R.layout.view_home_inspire_banner_square;
  public static int view_home_promotions_banner = R.layout.view_home_promotions_banner;
  public static int view_home_store_section = R.layout.view_home_store_section;
  public static int view_input_field = R.layout.password_edit_text;
  public static int view_login_footer = R.layout.view_onboarding_inspire_card;
  public static int view_more_info_inspire_card = R.layout.view_more_info_inspire_card;
  public static int view_my_offers_no_offers_complete_registration = R.layout.view_my_offers_no_offers_complete_registration;
  public static int view_my_offers_no_offers_content = R.layout.view_my_offers_no_offers_content;
  public static int view_payment_expiration_date_security_code = R.layout.view_payment_expiration_date_security_code;
  public static int view_product_promotions = R.layout.view_product_promotions;
  public static int view_purchase_profile_content = R.layout.view_purchase_profile_content;
  public static int view_purchase_profile_placeholder = R.layout.view_purchase_profile_placeholder;
  public static int view_shipping_period_tile = R.layout.view_shipping_period_tile;

  // Layout ids that code reads by name, from the R that aapt generates.
  public static int card_form = com.norvabex.android.R.layout.card_form;
  /**
   * From here the R class is spelled out in full, yet it is the same com.norvabex.android.R that
   * the import names, so these ids come from the same generated table as those above.
   */
  public static int itemProductSummaryContent = com.norvabex.android.R.layout.item_product_summary_content;
  public static int item_product_summary_content_grid = com.norvabex.android.R.layout.item_product_summary_content_grid;
  public static int payment_method_picker = com.norvabex.android.R.layout.payment_method_picker;
  public static int recipe_detail_placeholder = com.norvabex.android.R.layout.recipe_detail_placeholder;
  public static int recipe_preping_info_view = com.norvabex.android.R.layout.recipe_preping_info_view;
  public static int store_detail_header = com.norvabex.android.R.layout.store_detail_header;
  public static int view_all_reviews = com.norvabex.android.R.layout.view_all_reviews;
  public static int view_cart_quantity_update = com.norvabex.android.R.layout.view_cart_quantity_update;
  public static int view_cart_shipping_methods = com.norvabex.android.R.layout.view_cart_shipping_methods;
  public static int view_checkout_summary_detail = com.norvabex.android.R.layout.view_checkout_summary_detail;
  public static int view_home_content = com.norvabex.android.R.layout.view_home_content;
  public static int view_payment_inspire_points = com.norvabex.android.R.layout.view_payment_inspire_points;
  /**
   * The four inspire-points fields hold four different layout ids; choosing between large and
   * small, or single and multiple, is left to whoever reads them.
   */
  public static int view_inspire_points_large_multiple = com.norvabex.android.R.layout.view_inspire_points_large_multiple;
  public static int view_inspire_points_large_single = com.norvabex.android.R.layout.view_inspire_points_large_single;
  public static int view_inspire_points_small_multiple = com.norvabex.android.R.layout.view_inspire_points_small_multiple;
  public static int view_inspire_points_small_single = com.norvabex.android.R.layout.view_inspire_points_small_single;
  public static int view_private_import_banner = com.norvabex.android.R.layout.view_private_import_banner;
  public static int view_product_availability_section = com.norvabex.android.R.layout.view_product_availability_section;
  public static int view_product_detail_image_section = com.norvabex.android.R.layout.view_product_detail_image_section;
  public static int view_product_detail_name_section = com.norvabex.android.R.layout.view_product_detail_name_section;
  public static int view_product_details_detailed_information = com.norvabex.android.R.layout.view_product_details_detailed_information;
  public static int view_product_details_top_picks = com.norvabex.android.R.layout.view_product_details_top_picks;
  public static int view_shopping_cart_bottom = com.norvabex.android.R.layout.view_shopping_cart_bottom;
  public static int view_shopping_cart_empty_view = com.norvabex.android.R.layout.view_shopping_cart_empty_view;
  public static int view_shopping_cart_promotion = com.norvabex.android.R.layout.view_shopping_cart_promotion;
  public static int view_simple_store_detail = com.norvabex.android.R.layout.view_simple_store_detail;
  public static int view_store_detail_bottom_content = com.norvabex.android.R.layout.view_store_detail_bottom_content;
  public static int view_store_locator_consent_warning = com.norvabex.android.R.layout.view_store_locator_consent_warning;
  public static int view_store_top_picks = com.norvabex.android.R.layout.view_store_top_picks;
  public static int A2 = com.norvabex.android.R.layout.view_inspire_card;
  public static int K3 = com.norvabex.android.R.layout.view_purchase_profile_preferred_products;
  public static int layout_toolbar_frame = com.norvabex.android.R.layout.activity_generic_text;
  public static int productSummarySwipeableContent = com.norvabex.android.R.layout.item_product_summary_swipeable_content;
  public static int review_header_content_item = com.norvabex.android.R.layout.view_review_header_content;
  /**
   * s0 and itemProductSummaryContent hold one id, item_product_summary_content; as with the other
   * pairs, each is copied independently.
   */
  public static int s0 = com.norvabex.android.R.layout.item_product_summary_content;
  public static int settings_layout = com.norvabex.android.R.layout.activity_settings;
  public static int toolbar_content = com.norvabex.android.R.layout.activity_offer_details;
  public static int toolbar_detail_layout = com.norvabex.android.R.layout.activity_manage_inspire_card;
  public static int view_recycler_list = com.norvabex.android.R.layout.view_product_promotion_category;
  public static int web_view_fragment = com.norvabex.android.R.layout.activity_web_browser;
  /**
   * R3 matches view_review_cell_content three lines below; both read
   * R.layout.view_review_cell_content.
   */
  public static int R3 = com.norvabex.android.R.layout.view_review_cell_content;
  /**
   * Capitalised like a constant but, as everywhere in this class, not final, so it can still be
   * reassigned.
   */
  public static int VIEW_STORE_DETAIL = com.norvabex.android.R.layout.view_store_detail;
  public static int recipe_tab_view = com.norvabex.android.R.layout.recipe_tab_view;
  public static int view_review_cell_content = com.norvabex.android.R.layout.view_review_cell_content;
  public static int storeLocatorContainerLayout = com.norvabex.android.R.layout.view_fragment_container;
  public static int buy_with_googlepay_button = com.norvabex.android.R.layout.buy_with_googlepay_button;
  public static int underlined_button_layout = com.norvabex.android.R.layout.view_logout_dialog;
  public static int view_recipe_ingredient_missing = com.norvabex.android.R.layout.view_recipe_ingredient_missing;
  /**
   * This one is read from R.drawable rather than R.layout, so it identifies a drawable resource; a
   * caller resolves it as a drawable, for instance through Resources, and does not inflate it as a
   * layout.
   */
  public static int dividerDrawable = com.norvabex.android.R.drawable.divider_light;
  /**
   * rowLayout and itemSocialMedia both hold the view_more_info_social_media id; for example,
   * setting rowLayout to another id afterwards leaves itemSocialMedia equal to
   * R.layout.view_more_info_social_media.
   */
  public static int rowLayout = com.norvabex.android.R.layout.view_more_info_social_media;
  public static int itemSocialMedia = com.norvabex.android.R.layout.view_more_info_social_media;
  public static int activityMoreInfo = com.norvabex.android.R.layout.view_more_info;
  public static int fragmentTopPicks = com.norvabex.android.R.layout.view_all_top_picks_fragment;
  public static int toolbarLayout = com.norvabex.android.R.layout.activity_hidden_config;
  /**
   * The short R form returns here; since it is the imported class, mixing spellings within the
   * block has no effect on which table a value comes from.
   */
  public static int createNewPasswordLayout = R.layout.activity_create_new_password;
  public static int checkoutInspirePointsView = R.layout.view_checkout_inspire_points;
  public static int productQuantitySection = R.layout.view_product_quantity_section;
  public static int paymentGiftCardView = R.layout.view_payment_gift_card;
  public static int itemAdjustment = R.layout.view_shopping_cart_promotion_cell;
  public static int activityCheckoutSummary = R.layout.activity_checkout_summary_step;
  public static int activityShoppingCart = R.layout.activity_shopping_cart;
  public static int itemErrorMessage = R.layout.view_cart_error_message;
  public static int activityStoreLocatorStandalone = R.layout.activity_store_locator_standalone;
  public static int spinnerItemLayout = R.layout.view_spinner_item;
  public static int spinnerDropdownItemLayout = R.layout.view_spinner_drop_down_row;
  public static int productSearchResultsLayout = R.layout.activity_search_results;
  // InlineMessageView's message; StoreListAdapter's header and rows; the no-stores block that
  // StoreSearchBinding includes.
  public static int inline_message = R.layout.inline_message;
  /**
   * Header and row are separate layouts with separate ids, so after initialization the two fields
   * differ.
   */
  public static int storeListHeader = R.layout.item_store_header;
  public static int storeListItem = R.layout.item_store;
  public static int b3 = R.layout.view_no_stores_with_postal_code;
  // ProfilePresenter's card-number rows.
  public static int inspireLineLayout = R.layout.item_inspire_card_number;
  public static int shippingAndBillingAddressFormActivity = R.layout.activity_shipping_and_billing_form;
  /**
   * Spelled with the full package while its neighbours use the short R; the value is the same
   * either way.
   */
  public static int recipeDetailLayout = com.norvabex.android.R.layout.activity_recipe_detail;
  // The placeholder rows ProductListAdapter shows while a list loads, one layout per list type.
  public static int myOffersItem = R.layout.item_my_offers_placeholder;
  public static int homeOffersItem = R.layout.item_home_offers_placeholder;
  public static int reviewsItem = R.layout.item_review_placeholder;
  public static int shoppingCartItem = R.layout.item_product_summary_placeholder;
  public static int articlesItem = R.layout.item_article_placeholder;
  public static int homeOffersKioskItem = R.layout.item_home_product_offer_kiosk_placeholder;
  public static int storeTopPickItem = R.layout.item_store_top_pick_placeholder;
  public static int shippingAddressSummaryItem = R.layout.item_shipping_address_placeholder;
  public static int reviewsSmallItem = R.layout.item_review_placeholder_small;
  public static int topPicksItem = R.layout.item_product_card_placeholder;
  /**
   * productSummaryItem and shoppingCartItem hold one placeholder layout, while
   * productSummaryGridItem below holds a separate grid placeholder, so list and grid rows get
   * different ids.
   */
  public static int productSummaryItem = R.layout.item_product_summary_placeholder;
  public static int productSummaryGridItem = R.layout.item_product_summary_placeholder_grid;
  // The checkout's shipping method tile (its binding is the strike-through price row's).
  public static int checkoutShippingMethodTileView = R.layout.view_shipping_method_tile;
}
