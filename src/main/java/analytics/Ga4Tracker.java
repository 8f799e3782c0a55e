/*
 * Turns app interactions into GA4-style analytics events: each public track method fills a map of
 * parameter names to values and either hands it straight to sendEvent or routes it through
 * trackPageView, which can first ask the payload builder to add named parameters asynchronously.
 * Every non-null map goes through sanitizeMap before it reaches the tracking listener, which drops
 * null entries, truncates strings and turns most other values into strings, but leaves the listed
 * numeric keys untouched. Item lists come from itemParamsAt, which derives the discount, coupon
 * label, badges and availability from the product and any attached catalogue details. Currency is
 * fixed to CAD everywhere except the purchase event, which reads it from the cart totals.
 */
package analytics;

import app.payment.PaymentConfirmationContext;
import app.store.ProductViewDataImpl;

import app.model.ImportMode;
import app.model.MagentoProductBase;
import app.model.ProductPrice;

import app.util.PaymentMethods;

import java.math.BigDecimal;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import app.util2.StringUtils;

import reactive3.CompositeCancellable;

import app.analytics3.AnalyticsPayloadBuilder;
import app.analytics3.AnalyticsPayloadBuilder.AnalyticsParameter;
import app.analytics3.AnalyticsPayloadBuilder.ContentType;
import app.analytics3.CheckoutTracker;
import app.analytics3.WineLabel;

import app.bridges.EnvironmentConfig;

import app.payment.PaymentMethodType;

import app.session2.SessionListener;
import app.session2.TrackingListener;

import app.cart.model.CartTotals;

import checkout.NavigationRequest;

import kiosk.TagHolder;

import i18n.Translator;

import user.profile.MembershipStatus;


import app.model4.Item;
import app.model4.Offer;
import app.model4.PaymentMethod;
import app.model4.ProductItem;
import app.model4.CartDisplayData;
import app.model4.ProductPage;
import app.model4.EditableUserProfile;
import app.model4.ProductScreen;
import app.model4.ProductViewData;
import app.model4.StoreViewData;
import app.model4.PromotionViewData;

import static app.analytics3.AnalyticsPayloadBuilder.AnalyticsParameter.*;
import static app.analytics3.AnalyticsPayloadBuilder.ContentType.PRODUCT;
import static app.analytics3.AnalyticsPayloadBuilder.ContentType.RECIPE;

/**
 * Implements the checkout tracker contract by sending one named analytics event per call; most
 * events are built and sent inside the call, while those routed through the payload builder are
 * sent when its stream emits.
 */
public class Ga4Tracker implements CheckoutTracker {

    /**
     * Owns the subscriptions that trackPageView registers when it waits on the payload builder, so
     * the pending emissions are tied to this tracker's lifetime.
     */
    private final CompositeCancellable subscriptions = new CompositeCancellable();
    /**
     * Used only by trackPageView to enrich a property map with the parameters a caller names, such
     * as the store id or login state.
     */
    private final AnalyticsPayloadBuilder payloadBuilder;
    private final TrackingListener trackingListener;
    private final SessionListener sessionListener;
    private final EnvironmentConfig envConfig;
    private final Translator translator;

    public Ga4Tracker(final AnalyticsPayloadBuilder payloadBuilder, final TrackingListener trackingListener, final SessionListener sessionListener, final EnvironmentConfig envConfig, final Translator translator) {
        this.payloadBuilder = payloadBuilder;
        this.trackingListener = trackingListener;
        this.sessionListener = sessionListener;
        this.envConfig = envConfig;
        this.translator = translator;
    }

    /**
     * The page location key gets 420 characters because it holds a full URL; every other string
     * key is cut to 100 characters by sanitizeValue.
     */
    private static int maxValueLength(final String name) {
        if (name.equals(PAGE_PAGE_LOCATION.getValue())) {
            return 420;
        }
        return 100;
    }

    /**
     * Read through the Item interface; itemParamsAt calls this twice when catalogue details exist,
     * and the second call's values replace the first's because putAll overwrites matching keys.
     */
    private Map<String, Object> availabilityParams(final Item item) {
        final Map<String, Object> result = new HashMap<>();
        result.put(ITEM_AVAILABILITY_IN_STORE.getValue(), item.isAvailableInStore());
        result.put(ITEM_AVAILABILITY_ONLINE.getValue(), item.isAvailableOnline());
        result.put(ITEM_ITEM_RATINGS.getValue(), item.getRatings());
        return result;
    }

    /**
     * Indexes cart lines from 0 in cart order, so the first line gets item index 0, the second 1,
     * and so on; quantity for each line comes from the line's own product, not from this method.
     */
    private List<Map<String, Object>> cartItemList(final CartDisplayData cart) {
        final List<Map<String, Object>> itemList = new ArrayList<>();
        int index = 0;
        for (ProductItem productItem : cart.getLines()) {
            itemList.add(itemParams(productItem, index++));
        }
        return itemList;
    }

    // Maps up to four path segments (language segments skipped) to numbered content group keys
    private Map<String, Object> pagePathSegments(final String path) {
        // A null path yields an immutable empty map, which callers only merge with putAll.
        if (path == null) {
            return Collections.emptyMap();
        }
        final Map<String, Object> result = new HashMap<>();
        try {
            final String[] segments = new URI(path).getPath().split("/");
            // Numbering starts at 1 and the first key has no suffix, so "/fr/produits/vin/rouge"
            // gives content_group=produits, then the same key with 2 = vin and 3 = rouge; the
            // language segment and the empty segment before the leading slash are skipped.
            int fillIndex = 1;
            for (String segment : segments) {
                if (StringUtils.isBlank(segment) || "fr".equals(segment) || "en".equals(segment)) {
                    continue;
                }
                result.put(PAGE_CONTENT_GROUP.getValue() + (fillIndex == 1 ? "" : String.valueOf(fillIndex)), segment);
                // Stops after the fourth kept segment, so at most the unsuffixed key plus suffixes
                // 2, 3 and 4 are filled.
                if (++fillIndex > 4) {
                    break;
                }
            }
        } catch (URISyntaxException e) {
            // ignore
        }
        return result;
    }

    /**
     * Example: unit price 20.0 with sale price 17.5 gives a discount of 2.5, so the label is
     * "rabais", or "rabais+points" for an Inspire-points product; with no positive discount and no
     * points the label is null and sanitizeMap later drops the coupon key.
     */
    private String couponLabel(final ProductViewData product) {
        final boolean discount = discountValue(product) > 0;
        if (product.isInspirePoints() && discount) return "rabais+points";
        if (product.isInspirePoints()) return "points";
        if (discount) return "rabais";
        return null;
    }

    private double discountValue(final ProductViewData product) {
        // A missing price counts as 0.0, which makes the guard below report no discount.
        final double regular = Optional.ofNullable(product.getUnitPrice()).orElse(0.0);
        final double sale = Optional.ofNullable(product.getSalePrice()).orElse(0.0);
        // Both prices must be positive; a sale price above the regular price gives a negative
        // result, which couponLabel does not count as a discount.
        if (regular > 0 && sale > 0) {
            // BigDecimal keeps the decimal digits of each price, so 20.0 minus 17.45 gives 2.55
            // rather than the binary rounding noise plain double subtraction would show.
            return BigDecimal.valueOf(regular).subtract(BigDecimal.valueOf(sale)).doubleValue();
        }
        return 0.0;
    }

    /**
     * Single-unit variant of itemParamsAt, used for list, wishlist and product-view events.
     */
    private Map<String, Object> itemParams(final ProductViewData product, final int index) {
        return itemParamsAt(product, index, 1);
    }

    private Map<String, Object> itemParamsAt(final ProductViewData product, final int index, final int quantity) {
        // Keys filled with null, such as affiliation, brand and list id, are removed by
        // sanitizeMap before sending, so they never reach the listener.
        final Map<String, Object> result = new HashMap<>();
        result.put(ITEM_ITEM_ID.getValue(), product.getId());
        result.put(ITEM_ITEM_NAME.getValue(), product.name());
        result.put(ITEM_AFFILIATION.getValue(), null);
        result.put(ITEM_COUPON.getValue(), couponLabel(product));
        result.put(ITEM_CURRENCY.getValue(), "CAD");
        result.put(ITEM_DISCOUNT.getValue(), discountValue(product));
        result.put(ITEM_INDEX.getValue(), index);
        result.put(ITEM_ITEM_BRAND.getValue(), null);
        result.put(ITEM_ITEM_LIST_ID.getValue(), null);
        result.put(ITEM_ITEM_LIST_NAME.getValue(), null);
        result.put(ITEM_ITEM_VARIANT.getValue(), null);
        result.put(ITEM_LOCATION_ID.getValue(), null);
        result.put(ITEM_PRICE.getValue(), product.getUnitPrice());
        // A cart line reports the quantity stored on its product, which takes precedence over the
        // quantity argument; the argument only matters for other product types, such as the add
        // and remove cart events.
        if (product instanceof ProductItem) {
            result.put(ITEM_QUANTITY.getValue(), ((ProductItem) product).getProduct().getQuantity());
        } else {
            result.put(ITEM_QUANTITY.getValue(), quantity);
        }
        if (product instanceof Item) {
            result.putAll(availabilityParams((Item) product));
        }
        // Catalogue details exist only for cart lines with attached details and for
        // ProductViewDataImpl wrappers; other products keep just the basic fields.
        final Optional<MagentoProductBase> details = findItemDetails(product);
        if (details.isPresent()) {
            final MagentoProductBase productDetails = details.get();
            // Wraps the catalogue record so availability and ratings come from catalogue data and
            // replace any values set from the Item branch above.
            result.putAll(availabilityParams(new ProductViewDataImpl(productDetails)));
            final List<String> badgeParts = new ArrayList<>();
            final List<String> pairings = productDetails.getFoodPairings();
            if (pairings != null) {
                // Only food pairings that WineLabel recognises become badge parts, in list order;
                // blank and unrecognised entries are skipped.
                for (String pairing : pairings) {
                    if (StringUtils.isNotBlank(pairing)) {
                        final WineLabel wineLabel = WineLabel.fromLabel(pairing);
                        if (wineLabel != null) {
                            badgeParts.add(wineLabel.getLabel());
                        }
                    }
                }
            }
            // A null brand is turned into an empty string before the lookup.
            final String brand = StringUtils.nullToEmpty(productDetails.getBrandName());
            if (brand != null) {
                final WineLabel wineLabel = WineLabel.fromLabel(brand);
                if (wineLabel != null) {
                    badgeParts.add(wineLabel.getLabel());
                }
            }
            // Two independent checks can both add to the badge: the product's own import mode adds
            // "IP", and a catalogue kind that parses as IP adds the kind text itself.
            if (product.getImportMode() == ImportMode.IP) badgeParts.add("IP");
            if (ImportMode.fromLabel(productDetails.getKind()) == ImportMode.IP) badgeParts.add(productDetails.getKind());
            // Example: one recognised pairing label plus an IP product joins to "label, IP"; with
            // no parts the joined string is empty and the badge key is left out.
            final String badge = String.join(", ", badgeParts);
            if (StringUtils.isNotBlank(badge)) result.put(ITEM_ITEM_BADGE.getValue(), badge);
            // The catalogue volume is reported under the representational-fee key, and only for
            // ProductViewDataImpl products.
            if (product instanceof ProductViewDataImpl && productDetails.getVolume() != null) {
                result.put(ITEM_REPRESENTATIONAL_FEE.getValue(), productDetails.getVolume()); // Frais de représentation
            }
        }
        return result;
    }

    /**
     * Indexes the given products from 0 in list order, each as a single-unit item.
     */
    private List<Map<String, Object>> productItemList(final List<ProductViewData> products) {
        final List<Map<String, Object>> itemList = new ArrayList<>();
        int index = 0;
        for (ProductViewData product : products) {
            itemList.add(itemParams(product, index++));
        }
        return itemList;
    }

    private OfferCategory offersCategory(final Offer offer) {
        // With no channel the offer counts as an exclusive offer; an in-store channel maps to
        // NAP_IN_STORE and any other channel to NAP_ONLINE.
        OfferCategory category = OfferCategory.EXCLUSIVE_OFFERS;
        if (offer.getChannel() != null) {
            category = offer.getChannel() == Offer.OfferChannel.IN_STORE ? OfferCategory.NAP_IN_STORE : OfferCategory.NAP_ONLINE;
        }
        return category;
    }

    /**
     * Parts are joined with "; " in the fixed order points, gift card, then the chosen method, so
     * a points-plus-gift-card credit payment reads "points; gift_card; " followed by that method's
     * label, while NONE with neither extra gives an empty string.
     */
    private String paymentTypeLabel(final PaymentMethodType type, final List<PaymentMethod> payments) {
        final List<String> labels = new ArrayList<>();
        if (PaymentMethods.containsInspirePoints(payments)) labels.add("points");
        if (PaymentMethods.containsGiftCard(payments)) labels.add("gift_card");
        if (type != PaymentMethodType.NONE) labels.add(type.getLabel());
        return String.join("; ", labels);
    }

    private ContentType contentType(final ProductViewData product) {
        // Any product carrying a recipe counts as recipe content; everything else is a product.
        return Objects.nonNull(product.getRecipe()) ? RECIPE : PRODUCT;
    }

    private Optional<MagentoProductBase> findItemDetails(final Object item) {
        // Cart lines may lack details, so they are wrapped with ofNullable; a ProductViewDataImpl
        // is wrapped with Optional.of, so its product is expected to be non-null.
        if (item instanceof ProductItem) {
            return Optional.ofNullable(((ProductItem) item).getDetails());
        }
        if (item instanceof ProductViewDataImpl) {
            return Optional.of(((ProductViewDataImpl) item).getProduct());
        }
        return Optional.empty();
    }

    /**
     * Prefers the sale price and falls back to the unit price; the result is null when both are
     * missing.
     */
    private Double itemUnitValue(final ProductViewData product) {
        return (product.getSalePrice() == null) ? product.getUnitPrice() : product.getSalePrice();
    }

    /**
     * Each argument lands under its own promotion key; null arguments are dropped later by
     * sanitizeMap.
     */
    private Map<String, Object> promotionParams(final String name, final String id, final String type, final String format, final String creativeName, final String creativeSlot) {
        final HashMap<String, Object> result = new HashMap<>();
        result.put(ECOMMERCE_PROMOTION_NAME.getValue(), name);
        result.put(ECOMMERCE_PROMOTION_ID.getValue(), id);
        result.put(ECOMMERCE_PROMOTION_TYPE.getValue(), type);
        result.put(ECOMMERCE_BANNER_FORMAT.getValue(), format);
        result.put(ECOMMERCE_CREATIVE_NAME.getValue(), creativeName);
        result.put(ECOMMERCE_CREATIVE_SLOT.getValue(), creativeSlot);
        return result;
    }

    /**
     * Values under these keys bypass sanitizeValue's truncation and toString, so numbers stay
     * numeric and a value already stored as a string, as trackEmailSent's item index is, stays a
     * string.
     */
    private static Boolean isMonetaryParam(final String name) {
        return Arrays.asList(
                ECOMMERCE_VALUE.getValue(),
                ECOMMERCE_TAX.getValue(),
                ECOMMERCE_SHIPPING.getValue(),
                ITEM_PRICE.getValue(),
                ITEM_DISCOUNT.getValue(),
                ITEM_QUANTITY.getValue(),
                ITEM_INDEX.getValue()
        ).contains(name);
    }

    private void sendEvent(final String name, final Map<String, Object> params) {
        // A null map is forwarded as null rather than as an empty map; a non-null map is replaced
        // by its sanitized copy.
        trackingListener.trackEvent(name, params == null ? null : sanitizeMap(params));
    }

    /**
     * Shared by the address and personal-info events: the lead type names the flow and the
     * action's label becomes the lead step.
     */
    private void trackLeadEvent(final String type, final ConfirmationAction action) {
        final Map<String, Object> params = new HashMap<>();
        params.put(INTERACTION_LEAD_TYPE.getValue(), type);
        params.put(INTERACTION_LEAD_STEP.getValue(), action.getLabel());
        sendEvent("generate_lead", params);
    }

    // Truncates strings to the allowed length and converts other non-numeric values to strings
    private static Object sanitizeValue(final String name, final Object value) {
        // Checked first, so a numeric key keeps its value type even if that value is a list or
        // map.
        if (isMonetaryParam(name)) {
            return value;
        } else if (value instanceof String) {
            // Example: a 150-character name is cut to its first 100 characters, while a page
            // location of the same length is kept whole because its limit is 420.
            return ((String) value).substring(0, Math.min(maxValueLength(name), ((String) value).length()));
        } else if (value instanceof Map) {
            // Nested maps are sanitized recursively, so each entry of an item map is filtered and
            // truncated by its own key.
            return sanitizeMap((Map) value);
        } else if (value instanceof List) {
            // List elements are sanitized under the list's key, and null elements are removed; for
            // "items" each element is a map and goes through sanitizeMap.
            return ((List<?>) value).stream().filter(Objects::nonNull).map(x -> sanitizeValue(name, x)).collect(Collectors.toList());
        }
        // Any remaining value, such as a Boolean or a points Integer, is sent as its string form,
        // so true becomes "true".
        return value.toString();
    }

    public static Map<String, Object> sanitizeMap(final Map<String, Object> map) {
        // Null values are filtered out before collecting because Collectors.toMap rejects null
        // values; keys cannot collide since they come from a single map.
        return map.entrySet().stream()
                .filter(x -> x.getValue() != null)
                .collect(Collectors.toMap(Map.Entry::getKey, x -> sanitizeValue(x.getKey(), x.getValue())));
    }

    @Override
    public void trackSocialShare(final String url, final SocialNetwork socialNetwork) {
        // A URL that fails to parse means no social-click event is sent.
        try {
            final URI uri = new URI(url);
            final Map<String, Object> params = new HashMap<>();
            // The host part of the shared URL is the link domain, and the full URL is the link
            // URL.
            params.put(INTERACTION_LINK_DOMAIN.getValue(), uri.getHost());
            params.put(INTERACTION_LINK_URL.getValue(), url);
            // An empty string is not null, so the link-text key is still sent, with no text.
            params.put(INTERACTION_LINK_TEXT.getValue(), "");
            params.put(INTERACTION_OUTBOUND.getValue(), true);
            params.put(INTERACTION_METHOD.getValue(), socialNetwork.getLabel());
            sendEvent("click_social", params);
        } catch (URISyntaxException e) {
            // ignore
        }
    }

    @Override
    public void trackItemQuantity(final CartDisplayData cart, final Integer inspirePointsTotal) {
        final Map<String, Object> properties = new HashMap<>();
        // The cart total is the event value; the points total and representational fee sit beside
        // the item list, and the store id is added by the payload builder.
        properties.put(ECOMMERCE_VALUE.getValue(), cart.getTotal());
        properties.put(ECOMMERCE_CURRENCY.getValue(), "CAD");
        properties.put(ECOMMERCE_LOCATION_ID.getValue(), null);
        properties.put(ECOMMERCE_POINTS_VALUE.getValue(), inspirePointsTotal);
        properties.put(ECOMMERCE_TOTAL_REPRESENTATION_VALUE.getValue(), cart.getRepresentationalFee());
        properties.put("items", cartItemList(cart));
        properties.put(PAGE_CONTENT_TYPE.getValue(), PRODUCT.name());
        trackPageView("view_cart", properties, Collections.singletonList(ECOMMERCE_STORE_ID));
    }

    @Override
    public void trackCartOpened() {
        // Sent with no parameters at all, so the listener receives null rather than an empty map.
        sendEvent("compte_fermeture_compte_intention", null);
    }

    @Override
    public void trackDeliveryMethodSelected(final ConfirmationAction deliveryInfo) {
        trackLeadEvent("modifier adresse", deliveryInfo);
    }

    @Override
    public void trackCheckoutStarted() {
        final Map<String, Object> params = new HashMap<>();
        params.put(ECOMMERCE_PROMOTION_NAME.getValue(), "carte_cadeau");
        sendEvent("select_promotion", params);
    }

    @Override
    public void trackProductViewed(final NavigationRequest action) {
        // The navigation parameters must hold a CartDisplayData under "cart_view_data"; the cast
        // and the getTotal call depend on it.
        final CartDisplayData cart = (CartDisplayData) action.getParameters().get("cart_view_data");
        final Map<String, Object> params = new HashMap<>();
        params.put(ECOMMERCE_VALUE.getValue(), cart.getTotal());
        params.put(ECOMMERCE_CURRENCY.getValue(), "CAD");
        params.put(ECOMMERCE_COUPON.getValue(), null);
        params.put(ECOMMERCE_LOCATION_ID.getValue(), null);
        // The points total is read from the same navigation parameters and may be absent, in which
        // case the key is dropped.
        params.put(ECOMMERCE_POINTS_VALUE.getValue(), action.getParameters().get("possible_inspire_points_total"));
        params.put(ECOMMERCE_TOTAL_REPRESENTATION_VALUE.getValue(), cart.getRepresentationalFee());
        params.put("items", cartItemList(cart));
        params.put(PAGE_CONTENT_TYPE.getValue(), PRODUCT.name());
        trackPageView("begin_checkout", params, Collections.singletonList(ECOMMERCE_STORE_ID));
    }

    @Override
    public void trackSearchStarted() {
        final Map<String, Object> params = new HashMap<>();
        params.put(INTERACTION_LEAD_TYPE.getValue(), "account_creation");
        params.put(INTERACTION_METHOD.getValue(), "email");
        params.put(INTERACTION_REGISTRATION_TYPE.getValue(), "inscription_standard_inspire");
        // Routed through trackPageView so the payload builder can add the login state.
        trackPageView("begin_sign_up", params, Collections.singletonList(PAGE_LOGIN_STATE));
    }

    @Override
    public void trackConfirmationAction(final ConfirmationAction action) {
        trackLeadEvent("modifier infos personnelles", action);
    }

    @Override
    public void trackPurchaseStep(final CartTotals totals, final NavigationRequest action) {
        final CartDisplayData cart = (CartDisplayData) action.getParameters().get("cart_view_data");
        // Also needs a DeliveryMethod under "shipping_tier", whose label becomes the shipping
        // tier.
        final DeliveryMethod shippingTier = (DeliveryMethod) action.getParameters().get("shipping_tier");
        final Map<String, Object> params = new HashMap<>();
        params.put(ECOMMERCE_SHIPPING_TIER.getValue(), shippingTier.getLabel());
        // The value comes from the totals' base amount, not from the cart total used by the
        // view_cart and begin_checkout events.
        params.put(ECOMMERCE_VALUE.getValue(), totals.getBaseAmountValue());
        params.put(ECOMMERCE_CURRENCY.getValue(), "CAD");
        params.put(ECOMMERCE_COUPON.getValue(), null);
        params.put(ECOMMERCE_LOCATION_ID.getValue(), null);
        params.put(ECOMMERCE_POINTS_VALUE.getValue(), action.getParameters().get("possible_inspire_points_total"));
        params.put(ECOMMERCE_TOTAL_REPRESENTATION_VALUE.getValue(), cart.getRepresentationalFee());
        params.put(PAGE_CONTENT_TYPE.getValue(), PRODUCT.name());
        params.put("items", cartItemList(cart));
        trackPageView("add_shipping_info", params, Collections.singletonList(ECOMMERCE_STORE_ID));
    }

    @Override
    public void trackStore(final StoreViewData storeViewData) {
        final Map<String, Object> params = new HashMap<>();
        // Empty link text is sent, since only nulls are dropped.
        params.put(INTERACTION_LINK_TEXT.getValue(), "");
        params.put(INTERACTION_STORE_ID.getValue(), storeViewData.getStoreId());
        sendEvent("select_favorite_store", params);
    }

    @Override
    public void trackPageFiltered(final ProductViewData product) {
        final Map<String, Object> params = new HashMap<>();
        // The value is the unit value of one item: the sale price if present, else the unit price.
        params.put(ECOMMERCE_VALUE.getValue(), itemUnitValue(product));
        params.put(ECOMMERCE_CURRENCY.getValue(), "CAD");
        params.put(ECOMMERCE_LOCATION_ID.getValue(), null);
        params.put("items", Collections.singletonList(itemParams(product, 0)));
        params.put(PAGE_CONTENT_TYPE.getValue(), PRODUCT.name());
        trackPageView("add_to_wishlist", params, Collections.singletonList(ECOMMERCE_STORE_ID));
    }

    @Override
    public void trackPriceChanged(final Offer offer, final Double scrolled) {
        final Map<String, Object> params = new HashMap<>();
        // Item id and name are attached only for offers whose nature is PRODUCT.
        if (offer.getNature() == Offer.OfferNature.PRODUCT) {
            params.put(ITEM_ITEM_ID.getValue(), offer.getId());
            params.put(ITEM_ITEM_NAME.getValue(), offer.name());
        }
        // The offer is passed where a ProductViewData is expected, so an offer with a recipe
        // reports RECIPE content.
        params.put(PAGE_CONTENT_TYPE.getValue(), contentType(offer).name());
        params.put(OFFERS_CATEGORY.getValue(), offersCategory(offer).getLabel());
        if (scrolled != null) {
            // English locale keeps a dot as the decimal separator whatever the device locale, and
            // one decimal is kept, so 0.66 becomes "0.7".
            final String formatted = String.format(Locale.ENGLISH, "%.1f", scrolled);
            params.put(OFFERS_SCROLLED.getValue(), formatted);
        }
        sendEvent("click_offres_exclusives", params);
    }

    @Override
    public void trackFavoriteAdded(final StoreViewData storeViewData) {
        final Map<String, Object> params = new HashMap<>();
        params.put(INTERACTION_LINK_URL.getValue(), storeViewData.getStoreUrl());
        params.put(INTERACTION_LINK_TEXT.getValue(), storeViewData.name());
        params.put(INTERACTION_STORE_ID.getValue(), storeViewData.getStoreId());
        sendEvent("click_store_details", params);
    }

    @Override
    public void trackAddressSaved(final ProductScreen screen, final String screenClass, final String endpoint, final String formattedSearch) {
        final String locale = translator.getLocale();
        final Map<String, Object> params = new HashMap<>();
        final String pagePathFr, pageLocation;
        final String contentGroup;
        // Search results report the raw formatted search as the French page path, split the
        // endpoint into content groups and use the endpoint as the page location.
        if (screen == ProductScreen.SEARCH_RESULTS) {
            pagePathFr = formattedSearch;
            params.put(PAGE_PAGE_PATH_FR.getValue(), pagePathFr);
            params.putAll(pagePathSegments(endpoint));
            pageLocation = endpoint;
        } else {
            // Other screens build the location from the root URL, the path for the current locale
            // and the endpoint, with a null endpoint adding nothing.
            pageLocation = envConfig.rootUrlWithSlash() + (Objects.equals(locale, "fr") ? screen.getPathFr() : screen.getPath()) + StringUtils.nullToEmpty(endpoint);
            // The French path is used for this key whatever the current locale, and it gets a
            // leading slash below, unlike the search-results branch.
            pagePathFr = screen.getPathFr() + StringUtils.nullToEmpty(endpoint);
            // The content group follows the current locale, unlike the French page path.
            contentGroup = (Objects.equals(locale, "fr") ? screen.getContentGroupFr() : screen.getContentGroup());
            params.put(PAGE_PAGE_PATH_FR.getValue(), "/" + pagePathFr);
            params.put(PAGE_CONTENT_GROUP.getValue(), contentGroup);
        }
        params.put(SCREEN_NAME.getValue(), screen.getScreenName());
        params.put(SCREEN_CLASS.getValue(), screenClass);
        // Page location is truncated at 420 characters during sanitizing instead of the usual 100.
        params.put(PAGE_PAGE_LOCATION.getValue(), pageLocation);
        // A screen with no page type sends no page type key.
        params.put(PAGE_PAGE_TYPE.getValue(), screen.getPageType() != null ? screen.getPageType().getLabel() : null);
        trackPageView("screen_view", params, Arrays.asList(
                PAGE_LANGUAGE,
                PAGE_BRAND,
                PAGE_ENVIRONMENT,
                PAGE_PLATFORM,
                PAGE_LOGIN_STATE
        ));
        // Runs right after trackPageView returns, which can be before the builder has emitted and
        // the screen_view event has been sent.
        sessionListener.notifyMessage("Screen " + screen);
    }

    @Override
    public void trackStoreSelected(final ProductScreen screen, final String screenClass, final String endpoint) {
        // With no formatted search, a search-results screen sends a null French path, which is
        // then dropped.
        trackAddressSaved(screen, screenClass, endpoint, null);
    }

    @Override
    public void trackErrorMessage(final String search) {
        final Map<String, Object> params = new HashMap<>();
        params.put(INTERACTION_LEAD_TYPE.getValue(), "main search");
        params.put(SEARCH_SEARCH_TERM.getValue(), search);
        params.put(SEARCH_SEARCH_INPUT.getValue(), "barcode");
        // A barcode search always reports exactly one result.
        params.put(SEARCH_RESULTS_COUNT.getValue(), 1);
        sendEvent("view_search_results", params);
    }

    @Override
    public void trackLoginStateChanged(final String storeId, final Boolean selection) {
        final Map<String, Object> params = new HashMap<>();
        // The Boolean is unboxed here, so a null selection throws; true means the current store
        // from the pop-up, false another store.
        params.put(SELECTION_SUCCURSALE.getValue(), selection ? "pop-up app - succursale actuelle" : "succursale autre");
        params.put(INTERACTION_STORE_ID.getValue(), storeId);
        sendEvent("select_favorite_store", params);
    }

    @Override
    public void trackConfirmationResult(final ConfirmationAction address) {
        trackLeadEvent("nouvelle adresse", address);
    }

    @Override
    public void trackSearchResults(final Double giftCardsTotal, final CartDisplayData cart, final Integer inspirePointsTotal, final PaymentMethodType paymentMethod, final List<PaymentMethod> payments) {
        final Map<String, Object> params = new HashMap<>();
        // The payment type label reflects points, gift cards and the chosen method; the event
        // value is the gift-card total passed in.
        params.put(ECOMMERCE_PAYMENT_TYPE.getValue(), paymentTypeLabel(paymentMethod, payments));
        params.put(ECOMMERCE_VALUE.getValue(), giftCardsTotal);
        params.put(ECOMMERCE_CURRENCY.getValue(), "CAD");
        params.put(ECOMMERCE_COUPON.getValue(), null);
        params.put(ECOMMERCE_LOCATION_ID.getValue(), null);
        params.put(ECOMMERCE_POINTS_VALUE.getValue(), inspirePointsTotal);
        params.put(ECOMMERCE_TOTAL_REPRESENTATION_VALUE.getValue(), cart.getRepresentationalFee());
        params.put(PAGE_CONTENT_TYPE.getValue(), PRODUCT.name());
        params.put("items", cartItemList(cart));
        trackPageView("add_payment_info", params, Collections.singletonList(ECOMMERCE_STORE_ID));
    }

    @Override
    public void trackNavigationReset() {
        sendEvent("compte_fermeture_compte_erreur", null);
    }

    @Override
    public void trackScreenOpened() {
        // Sends an empty map, so the listener receives an empty map rather than null as the
        // no-parameter events above do.
        sendEvent("magazine_voir_plus", new HashMap<>());
    }

    @Override
    public void trackFilterApplied() {
        sendEvent("select_favorite_store_later", new HashMap<>());
    }

    @Override
    public void trackSignupCompleted() {
        final Map<String, Object> params = new HashMap<>();
        params.put(OFFERS_CATEGORY.getValue(), "navigation");
        sendEvent("ouvrir_promotions", params);
    }

    @Override
    public void trackLogout() {
        sendEvent("affichage_popup_succ", new HashMap<>());
    }

    @Override
    public void trackSearchSubmitted(final String searchActionType, final String searchTerm, final int searchResultCount, final String searchSource, final Boolean searchFilterApplied) {
        final Map<String, Object> params = new HashMap<>();
        final String stepLabel;
        // Only zero and one results get a word, "zéro" or "un"; any other count gives null and the
        // step-number key is left out.
        switch (searchResultCount) {
            case 0 : stepLabel = "zéro"; break;
            case 1 : stepLabel = "un"; break;
            default: stepLabel = null;
        }
        params.put(INTERACTION_LEAD_TYPE.getValue(), searchActionType);
        // The search term is sent under the lead-step key and the search source as link text.
        params.put(INTERACTION_LEAD_STEP.getValue(), searchTerm);
        params.put(INTERACTION_LEAD_STEP_NB.getValue(), stepLabel);
        params.put(INTERACTION_LINK_TEXT.getValue(), searchSource);
        params.put(SIGNUP_NEWSLETTER_SUBSCRIPTION.getValue(), searchFilterApplied);
        sendEvent("signup_inspire", params);
    }

    @Override
    public void trackPageView(final String eventName, final Map<String, Object> properties, final List<AnalyticsParameter> parameters) {
        // Kiosk builds always request the kiosk store and kiosk id parameters
        if (TagHolder.currentTag.equals("KIOSK")) {
            final List<AnalyticsParameter> newParameters;
            if (parameters == null) {
                // Arrays.asList gives a fixed-size list, which is fine because it is only read by
                // the builder.
                newParameters = Arrays.asList(KIOSK_STORE_ID, KIOSK_ID);
            } else {
                newParameters = new ArrayList<>();
                newParameters.add(KIOSK_STORE_ID);
                newParameters.add(KIOSK_ID);
                newParameters.addAll(parameters);
            }
            // The builder's output map is sent through sendEvent on this tracker when the stream
            // emits, with the subscription held in subscriptions; the sanitizing happens then,
            // after the builder has run.
            payloadBuilder.build(properties, newParameters).doOnNext(subscriptions, this, (stringObjectMap, target) ->
                    target.sendEvent(eventName, stringObjectMap));
        } else if (parameters != null && parameters.isEmpty()) {
            sendEvent(eventName, properties);
        } else {
            payloadBuilder.build(properties, parameters).doOnNext(subscriptions, this, (stringObjectMap, target) ->
                    target.sendEvent(eventName, stringObjectMap));
        }
    }

    @Override
    public void trackCheckoutCompleted() {
        sendEvent("accueil__choisir_categorie_espace_quebec", new HashMap<>());
    }

    @Override
    public void trackCartCleared() {
        final Map<String, Object> params = new HashMap<>();
        params.put(OFFERS_CATEGORY.getValue(), "navigation");
        sendEvent("ouvrir_offres_exclusives", params);
    }

    @Override
    public void trackOrderTracked(final PromotionViewData promotion) {
        // The promotion's label, hint, subtitle, title, description and footer fill, in that
        // order, the promotion name, id, type, banner format, creative name and creative slot.
        sendEvent("select_promotion", promotionParams(promotion.getLabel(), promotion.getHint(), promotion.getSubtitle(), promotion.getTitle(), promotion.getDescription(), promotion.getFooter()));
    }

    @Override
    public void trackCouponApplied(final String phoneNumber) {
        final Map<String, Object> params = new HashMap<>();
        params.put(INTERACTION_LINK_URL.getValue(), "tel://" + phoneNumber.replaceAll("[^\\d.]", ""));
        // The link text keeps digits, spaces, parentheses and hyphens, so the same number stays
        // "(123) 456-7890"; other characters are stripped.
        params.put(INTERACTION_LINK_TEXT.getValue(), phoneNumber.replaceAll("[^0-9 ()-]", ""));
        params.put(INTERACTION_OUTBOUND.getValue(), true);
        sendEvent("click_phone", params);
    }

    @Override
    public void trackCheckoutStep(final CheckoutStep step) {
        // The event name is built from the step number, so step 3 sends "mcos_3" with an empty
        // map.
        sendEvent("mcos_" + step.getNumber(), Collections.emptyMap());
    }

    @Override
    public void trackBackPressed() {
        sendEvent("compte_fermeture_compte_incomplet", null);
    }

    @Override
    public void trackLinkClicked(final EditableUserProfile profile) {
        final Map<String, Object> params = new HashMap<>();
        params.put(INTERACTION_LEAD_TYPE.getValue(), "account_creation");
        params.put(INTERACTION_METHOD.getValue(), "email");
        // Registered profiles report the Inspire registration type and INSCRIT status; others
        // report the standard type and INITIE status.
        params.put(INTERACTION_REGISTRATION_TYPE.getValue(), profile.isRegistered() ? "inscription_standard_inspire" : "inscription_standard");
        params.put(USER_USER_STATUS.getValue(), profile.isRegistered() ? MembershipStatus.INSCRIT.name() : MembershipStatus.INITIE.name());
        params.put(USER_NEWSLETTER_SUBSCRIBED.getValue(), profile.isNewsletterSubscribed());
        trackPageView("sign_up", params, Collections.singletonList(PAGE_LOGIN_STATE));
    }

    @Override
    public void trackSelectionChanged(final ProductViewData tracked, final int quantity, final ProductScreen screen) {
        final Map<String, Object> properties = new HashMap<>();
        final Double price = itemUnitValue(tracked);
        // The value is the unit value times the quantity, so a 17.5 sale price with quantity 2
        // gives 35.0; a null price gives null and the key is dropped.
        properties.put(ECOMMERCE_VALUE.getValue(), price == null ? null : price * quantity);
        properties.put(ECOMMERCE_CURRENCY.getValue(), "CAD");
        properties.put(ECOMMERCE_LOCATION_ID.getValue(), null);
        // The item gets this quantity unless the product is a cart line, which reports its own
        // stored quantity.
        properties.put("items", Collections.singletonList(itemParamsAt(tracked, 0, quantity)));
        properties.put(PAGE_CONTENT_TYPE.getValue(), PRODUCT.name());
        properties.put(PAGE_PAGE_TYPE.getValue(), screen.getPageType() != null ? screen.getPageType().getLabel() : null);
        trackPageView("add_to_cart", properties, Collections.singletonList(ECOMMERCE_STORE_ID));
    }

    @Override
    public void trackPromoDismissed() {
        final Map<String, Object> params = new HashMap<>();
        params.put(INTERACTION_LEAD_TYPE.getValue(), "store search");
        sendEvent("view_search_results", params);
    }

    @Override
    public void trackItemAdded(final StoreViewData storeViewData, final String navigationUri) {
        try {
            final URI uri = new URI(navigationUri);
            final Map<String, Object> params = new HashMap<>();
            // A Google Maps app link has no web host, so its scheme maps to a fixed maps domain;
            // other links use their host, and a URI that fails to parse sends nothing.
            final String domain = uri.getScheme().equals("comgooglemaps") ? "maps.google.com" : uri.getHost();
            params.put(INTERACTION_LINK_DOMAIN.getValue(), domain);
            params.put(INTERACTION_LINK_URL.getValue(), navigationUri);
            params.put(INTERACTION_LINK_TEXT.getValue(), storeViewData.getStoreName());
            params.put(INTERACTION_OUTBOUND.getValue(), true);
            params.put(INTERACTION_STORE_ID.getValue(), storeViewData.getStoreId());
            sendEvent("click_store_directions", params);
        } catch (URISyntaxException e) {
            // ignore
        }
    }

    @Override
    public void trackCategoryViewed(final ProductPage page, final ProductViewData product) {
        final Map<String, Object> properties = new HashMap<>();
        properties.put(ECOMMERCE_VALUE.getValue(), itemUnitValue(product));
        properties.put(ECOMMERCE_CURRENCY.getValue(), "CAD");
        properties.put(ECOMMERCE_LOCATION_ID.getValue(), null);
        properties.put("items", Collections.singletonList(itemParams(product, 0)));
        // Content type follows the product, so a product carrying a recipe reports RECIPE.
        properties.put(PAGE_CONTENT_TYPE.getValue(), contentType(product).name());
        trackPageView("view_item", properties, Collections.singletonList(ECOMMERCE_STORE_ID));
    }

    @Override
    public void trackProductScreenEvent(final ProductScreen screen, final String url) {
        // The url is passed in the screen-class position, so it is sent as screen_class, and the
        // endpoint is null.
        trackStoreSelected(screen, url, null);
    }

    @Override
    public void trackItemRemoved(final ProductViewData tracked, final int quantity, final ProductScreen screen) {
        final Map<String, Object> properties = new HashMap<>();
        final Double price = itemUnitValue(tracked);
        // Same value rule as add_to_cart: unit value times quantity, or null when no price is
        // known.
        properties.put(ECOMMERCE_VALUE.getValue(), price == null ? null : price * quantity);
        properties.put(ECOMMERCE_CURRENCY.getValue(), "CAD");
        properties.put(ECOMMERCE_LOCATION_ID.getValue(), null);
        properties.put("items", Collections.singletonList(itemParamsAt(tracked, 0, quantity)));
        properties.put(PAGE_CONTENT_TYPE.getValue(), PRODUCT.name());
        properties.put(PAGE_PAGE_TYPE.getValue(), screen.getPageType() != null ? screen.getPageType().getLabel() : null);
        trackPageView("remove_from_cart", properties, Collections.singletonList(ECOMMERCE_STORE_ID));
    }

    @Override
    public void trackCheckoutStep(final PaymentConfirmationContext context) {
        final CartDisplayData cart = context.cart;
        final Map<String, Object> params = new HashMap<>();
        // Counts 1 if any gift card was used and 0 otherwise, not the number of gift cards.
        final int giftCardsCount = PaymentMethods.containsGiftCard(context.paymentMethods) ? 1 : 0;
        params.put(ECOMMERCE_TRANSACTION_ID.getValue(), context.transactionId);
        params.put(ECOMMERCE_PAYMENT_TYPE.getValue(), paymentTypeLabel(context.paymentType, context.paymentMethods));
        params.put(ECOMMERCE_GIFT_CARD_COUNT.getValue(), giftCardsCount);
        params.put(ECOMMERCE_SHIPPING_TIER.getValue(), context.shippingTier.getLabel());
        params.put(ECOMMERCE_VALUE.getValue(), context.totals.getGrandTotal());
        params.put(ECOMMERCE_TAX.getValue(), context.totals.getTotalTax());
        params.put(ECOMMERCE_SHIPPING.getValue(), context.totals.getShipping());
        // Unlike the other commerce events, the currency here comes from the totals instead of the
        // fixed CAD.
        params.put(ECOMMERCE_CURRENCY.getValue(), context.totals.getCurrencyCode());
        params.put(ECOMMERCE_COUPON.getValue(), null);
        params.put(ECOMMERCE_LOCATION_ID.getValue(), null);
        params.put(ECOMMERCE_POINTS_VALUE.getValue(), context.pointsValue);
        params.put(ECOMMERCE_TOTAL_REPRESENTATION_VALUE.getValue(), cart.getRepresentationalFee());
        params.put(PAGE_CONTENT_TYPE.getValue(), PRODUCT.name());
        params.put("items", cartItemList(cart));
        // Asks the builder for both the store id and the affiliation.
        trackPageView("purchase", params, Arrays.asList(ECOMMERCE_STORE_ID, ECOMMERCE_AFFILIATION));
    }

    @Override
    public void trackAccountCreated(final String pageContentType, final String searchTerm, final Integer nbResults, final String feature) {
        final Map<String, Object> params = new HashMap<>();
        params.put(INTERACTION_LEAD_TYPE.getValue(), "main search");
        params.put(SEARCH_SEARCH_INPUT.getValue(), "text");
        params.put(SEARCH_SEARCH_TERM.getValue(), searchTerm);
        params.put(SEARCH_RESULTS_COUNT.getValue(), nbResults);
        params.put(PAGE_CONTENT_TYPE.getValue(), pageContentType);
        // The content type is also sent as the first search block, while the second block is null
        // and so dropped.
        params.put(SEARCH_BLOCK_1.getValue(), pageContentType);
        params.put(SEARCH_BLOCK_2.getValue(), null);
        params.put(SEARCH_FEATURE.getValue(), feature);
        sendEvent("view_search_results", params);
    }

    @Override
    public void trackOrderPlaced(final String pageContentType, final Integer nbResults, final String productListId, final String productListName, final List<ProductViewData> listProductItem) {
        final Map<String, Object> params = new HashMap<>();
        // List items are indexed from 0 in the order given and each counts as one unit.
        params.put(SEARCH_RESULTS_COUNT.getValue(), nbResults);
        params.put(PAGE_CONTENT_TYPE.getValue(), pageContentType);
        params.put(ECOMMERCE_ITEM_LIST_ID.getValue(), productListId);
        params.put(ECOMMERCE_ITEM_LIST_NAME.getValue(), productListName);
        params.put(ECOMMERCE_LOCATION_ID.getValue(), null);
        params.put("items", productItemList(listProductItem));
        trackPageView("view_item_list", params, Collections.singletonList(ECOMMERCE_STORE_ID));
    }

    @Override
    public void trackRefresh() {
        final Map<String, Object> params = new HashMap<>();
        params.put(INTERACTION_METHOD.getValue(), "email");
        // Routed through trackPageView so the builder can add the login state.
        trackPageView("login", params, Collections.singletonList(PAGE_LOGIN_STATE));
    }

    @Override
    public void trackEmailSent(final ProductPrice productPrice, final List<String> productIds) {
        final Map<String, Object> properties = new HashMap<>();
        // Each price field is copied into a promotion key only when it is non-null; a null price
        // object leaves all six keys out.
        if (productPrice != null) {
            if (productPrice.getRegularPrice() != null) {
                properties.put(ECOMMERCE_PROMOTION_NAME.getValue(), productPrice.getRegularPrice());
            }
            if (productPrice.getUnitPrice() != null) {
                properties.put(ECOMMERCE_PROMOTION_ID.getValue(), productPrice.getUnitPrice());
            }
            if (productPrice.getSalePrice() != null) {
                properties.put(ECOMMERCE_PROMOTION_TYPE.getValue(), productPrice.getSalePrice());
            }
            if (productPrice.getCurrency() != null) {
                properties.put(ECOMMERCE_BANNER_FORMAT.getValue(), productPrice.getCurrency());
            }
            if (productPrice.getFormattedPrice() != null) {
                properties.put(ECOMMERCE_CREATIVE_NAME.getValue(), productPrice.getFormattedPrice());
            }
            if (productPrice.getPriceLabel() != null) {
                properties.put(ECOMMERCE_CREATIVE_SLOT.getValue(), productPrice.getPriceLabel());
            }
        }
        if (productIds != null && !productIds.isEmpty()) {
            final List<Map<String, Object>> items = new ArrayList<>();
            int index = 0;
            for (String productId : productIds) {
                final Map<String, Object> map = new HashMap<>();
                map.put(ITEM_ITEM_ID.getValue(), productId);
                // The index is stored as a string, and because its key is in isMonetaryParam it is
                // sent as that string unchanged.
                map.put(ITEM_INDEX.getValue(), String.valueOf(index++));
                items.add(map);
            }
            properties.put("items", items);
        }
        // The event is sent even when both inputs are empty, with an empty map.
        sendEvent("view_promotion", properties);
    }

    @Override
    public void trackLoginRequested() {
        final Map<String, Object> params = new HashMap<>();
        params.put(PAGE_CONTENT_TYPE.getValue(), PRODUCT.name());
        params.put(OFFERS_CATEGORY.getValue(), OfferCategory.MORE_ARRIVALS.getLabel());
        // A fixed "1.0", written in the same one-decimal form trackPriceChanged produces.
        params.put(OFFERS_SCROLLED.getValue(), "1.0");
        sendEvent("click_offres_exclusives", params);
    }

    @Override
    public void trackMenuOpened() {
        sendEvent("compte_fermeture_compte_confirmation", null);
    }
}
