/*
 * Holds public static int fields used as lookup ids. First comes a block of fixed integer literals
 * with letter names, then fields that copy entries from the generated R class, some from its dimen
 * group and some from its drawable group. None of the fields is final, so none is a compile-time
 * constant. Each value is assigned when the class initializes, and any code may store a new one
 * later, which every reader then sees.
 */
package app.resources4;

import com.norvabex.android.R;

public final class DrawableIds {
    /**
     * The letter-named literals run from idA through idZ, then idA0 and idB0. The drawableIdA to
     * drawableIdZ fields are mixed in among the last of them, and all of the literals are kept
     * exactly as given.
     */
    public static int idA = 2131166248;
    public static int idB = 2131166453;
    public static int idC = 2131166456;
    public static int idD = 2131166459;
    public static int idE = 2131166551;
    public static int idF = 2131166553;
    public static int idG = 2131166554;
    public static int idH = 2131166557;
    public static int idI = 2131166564;
    public static int idJ = 2131166583;
    public static int idK = 2131166584;
    public static int idL = 2131166587;
    public static int idM = 2131166588;
    public static int idN = 2131166590;
    public static int idO = 2131166593;
    public static int idP = 2131166596;
    public static int idQ = 2131166599;
    public static int idR = 2131166600;
    public static int idS = 2131166602;
    public static int idT = 2131166605;
    public static int idU = 2131166606;
    public static int idV = 2131166615;
    public static int idW = 2131166617;
    public static int idX = 2131166618;
    public static int idY = 2131166619;
    public static int idZ = 2131166621;
    /**
     * Field order does not follow value order. This literal is smaller than every id-prefixed
     * literal above it, and the drawableId run continues in its own lower range.
     */
    public static int drawableIdA = 2131165275;
    public static int idA0 = 2131166623;
    public static int drawableIdB = 2131165278;
    public static int idB0 = 2131166631;
    public static int drawableIdC = 2131165281;
    public static int drawableIdD = 2131165283;
    public static int drawableIdE = 2131165288;
    public static int drawableIdF = 2131165289;
    public static int drawableIdG = 2131165303;
    public static int drawableIdH = 2131165319;
    public static int drawableIdI = 2131165320;
    public static int drawableIdJ = 2131165321;
    public static int drawableIdK = 2131165441;
    public static int drawableIdL = 2131165461;
    public static int drawableIdM = 2131165464;
    public static int drawableIdN = 2131165511;
    public static int drawableIdO = 2131165512;
    public static int drawableIdP = 2131165514;
    public static int drawableIdQ = 2131165515;
    public static int drawableIdR = 2131165527;
    public static int drawableIdS = 2131165530;
    public static int drawableIdT = 2131165531;
    public static int drawableIdU = 2131165535;
    public static int drawableIdV = 2131165536;
    public static int drawableIdW = 2131166164;
    public static int drawableIdX = 2131166165;
    public static int drawableIdY = 2131166166;
    public static int drawableIdZ = 2131166167;

    // Ids that callers read by name, from the R that aapt generates.
    public static int badgeTextSize = R.dimen.badgeTextSize;
    /**
     * Although the class is named for drawables, the size fields such as this one hold dimen
     * entries. Read them with the platform's dimension getters, not as drawables.
     */
    public static int cardCornerRadius = R.dimen.cardCornerRadius;
    public static int cardElevation = R.dimen.cardElevation;
    public static int closeButtonIcon = R.drawable.close_button_icon;
    public static int defaultBackground = R.drawable.default_background;
    public static int defaultIconBackground = R.drawable.default_icon_background;
    /**
     * Width and height are separate dimen entries, so each one can be changed without touching the
     * other.
     */
    public static int defaultImageHeight = R.dimen.defaultImageHeight;
    public static int defaultImageWidth = R.dimen.defaultImageWidth;
    public static int detailsTitleHeight = R.dimen.detailsTitleHeight;
    public static int dividerInset = R.dimen.dividerInset;
    public static int emptyFavoriteIcon = R.drawable.empty_favorite_icon;
    public static int emptyProductIcon = R.drawable.empty_product_icon;
    public static int errorBackground = R.drawable.error_background;
    public static int errorIcon = R.drawable.error_icon;
    /**
     * This one also comes from the dimen group, like the other size fields, whatever its name
     * suggests.
     */
    public static int floatValue = R.dimen.floatValue;
    public static int foregroundDrawable = R.drawable.foreground_drawable;
    public static int fullFavoriteIcon = R.drawable.full_favorite_icon;
    public static int fullProductIcon = R.drawable.full_product_icon;
    public static int homeAsUpIndicator = R.drawable.home_as_up_indicator;
    /**
     * List item heights are kept as one dimen field per list: home offers, kiosk home offers, my
     * offers, product summary, reviews, small reviews, shipping address summary, shopping cart,
     * store top pick and top picks.
     */
    public static int homeOffersItemHeight = R.dimen.homeOffersItemHeight;
    public static int homeOffersKioskItemHeight = R.dimen.homeOffersKioskItemHeight;
    /**
     * Home, my offers, search and store locator each have separate selected and unselected
     * drawable fields, so each state has its own id.
     */
    public static int homeSelected = R.drawable.home_selected;
    public static int homeUnselected = R.drawable.home_unselected;
    public static int ic_search_results_error = R.drawable.ic_search_results_error;
    /**
     * The torch has two drawable entries, one for each state.
     */
    public static int ic_torch_off = R.drawable.ic_torch_off;
    public static int ic_torch_on = R.drawable.ic_torch_on;
    public static int modalNavigationIcon = R.drawable.modal_navigation_icon;
    public static int modalNestedNavigationIcon = R.drawable.modal_nested_navigation_icon;
    public static int myOffersItemHeight = R.dimen.myOffersItemHeight;
    public static int myOffersSelected = R.drawable.my_offers_selected;
    public static int myOffersUnselected = R.drawable.my_offers_unselected;
    public static int productSummaryItemHeight = R.dimen.productSummaryItemHeight;
    public static int reviewsItemHeight = R.dimen.reviewsItemHeight;
    public static int reviewsSmallItemHeight = R.dimen.reviewsSmallItemHeight;
    public static int scan = R.drawable.scan;
    public static int searchSelected = R.drawable.search_selected;
    public static int searchUnselected = R.drawable.search_unselected;
    public static int sectionBackground = R.drawable.section_background;
    /**
     * ColorIds holds the related selectedTile and defaultTile colour fields. This drawable and
     * tileBackground are two separate entries.
     */
    public static int selectedTileBackground = R.drawable.selected_tile_background;
    public static int separator = R.drawable.separator;
    public static int shippingAddressSummaryItemHeight = R.dimen.shippingAddressSummaryItemHeight;
    public static int shoppingCartItemHeight = R.dimen.shoppingCartItemHeight;
    public static int spinnerPadding = R.dimen.spinnerPadding;
    public static int storeLocatorSelected = R.drawable.store_locator_selected;
    public static int storeLocatorUnselected = R.drawable.store_locator_unselected;
    public static int storeTopPickItemHeight = R.dimen.storeTopPickItemHeight;
    public static int tileBackground = R.drawable.tile_background;
    public static int topPicksItemHeight = R.dimen.topPicksItemHeight;
    /**
     * This is a separate entry from sectionBackground, so the two section backgrounds can be
     * changed independently.
     */
    public static int unavailableSectionBackground = R.drawable.unavailable_section_background;
    public static int valuesBottomMargin = R.dimen.valuesBottomMargin;
}
