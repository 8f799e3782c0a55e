/*
 * Declares the set of tracking events the checkout and shopping screens report, one method per
 * user action or screen, together with the enums that label those events. Every method returns
 * void, so callers fire and forget and get no result or error back. trackPageView takes the same
 * input map and AnalyticsParameter list that AnalyticsPayloadBuilder.build consumes, which ties
 * page views to that payload format. The nested enums carry the French or display labels, or the
 * step numbers, that accompany the events.
 */
package app.analytics3;

import app.payment.PaymentConfirmationContext;
import app.cart.model.CartTotals;
import app.model.ProductPrice;
import app.model4.CartDisplayData;
import app.model4.EditableUserProfile;
import app.model4.Offer;
import app.model4.PaymentMethod;
import app.model4.ProductPage;
import app.model4.ProductScreen;
import app.model4.ProductViewData;
import app.model4.StoreViewData;
import app.model4.PromotionViewData;
import app.payment.PaymentMethodType;
import checkout.NavigationRequest;

import java.util.List;
import java.util.Map;

public interface CheckoutTracker
{
    /**
     * The params list selects which AnalyticsPayloadBuilder keys are drawn from input for this
     * page view.
     */
    void trackPageView(String url, Map<String, Object> input, List<AnalyticsPayloadBuilder.AnalyticsParameter> params);

    void trackErrorMessage(String errorMsg);

    void trackFavoriteAdded(StoreViewData viewData);

    void trackStore(StoreViewData viewData);

    void trackSocialShare(String url, SocialNetwork social);

    /**
     * publishEvent is a boxed Boolean, so callers may pass null as well as true or false.
     */
    void trackLoginStateChanged(String state, Boolean publishEvent);

    void trackAccountCreated(String error, String content, Integer position, String positionDesc);

    void trackCouponApplied(String couponCode);

    void trackEmailSent(ProductPrice price, List<String> users);

    void trackPageFiltered(ProductViewData filters);

    void trackCheckoutCompleted();

    void trackCheckoutStarted();
    void trackCartOpened();
    void trackPriceChanged(Offer offer, Double salePrice);
    void trackCartCleared();

    void trackOrderPlaced(String price, Integer pointsEarned, String tax, String date, List<ProductViewData> products);

    void trackSelectionChanged(ProductViewData products, int quantity, ProductScreen productScreen);

    void trackItemAdded(StoreViewData storeViews, String quantity);

    void trackItemRemoved(ProductViewData products, int quantity, ProductScreen productScreen);

    void trackLoginRequested();

    void trackCategoryViewed(ProductPage productPage, ProductViewData viewData);

    void trackStoreSelected(ProductScreen productScreen, String storeName, String place);

    void trackProductScreenEvent(ProductScreen productScreen, String value);

    void trackAddressSaved(ProductScreen productScreen, String subject, String email, String emailsList);

    void trackItemQuantity(CartDisplayData products, Integer quantity);

    /**
     * trackCheckoutStep is overloaded. This form takes a CheckoutStep constant, and the other form
     * takes a PaymentConfirmationContext; the argument's static type decides which one runs.
     */
    void trackCheckoutStep(CheckoutStep location);

    void trackSearchStarted();

    void trackSearchResults(Double displayTotal, CartDisplayData displayItems, Integer duration, PaymentMethodType paymentMethodType, List<PaymentMethod> paymentMethods);

    void trackOrderTracked(PromotionViewData orderNumber);

    void trackPurchaseStep(CartTotals totals, NavigationRequest location);

    void trackCheckoutStep(PaymentConfirmationContext context);

    /**
     * The same ConfirmationAction enum is passed to this method, to trackConfirmationAction and to
     * trackConfirmationResult, so each event carries one of "confirmation" or "cancel".
     */
    void trackDeliveryMethodSelected(CheckoutTracker.ConfirmationAction action);

    void trackConfirmationAction(CheckoutTracker.ConfirmationAction action);

    void trackConfirmationResult(CheckoutTracker.ConfirmationAction action);

    void trackPromoDismissed();

    void trackMenuOpened();

    void trackProductViewed(NavigationRequest location);

    void trackRefresh();

    void trackNavigationReset();

    void trackFilterApplied();

    void trackScreenOpened();

    void trackBackPressed();

    void trackLogout();

    void trackLinkClicked(EditableUserProfile profile);

    void trackSignupCompleted();

    /**
     * aiSearch is a primitive int and isPush a boxed Boolean, so only isPush can be null.
     */
    void trackSearchSubmitted(String query, String results, int aiSearch, String location, Boolean isPush);

    /**
     * Each constant holds a French display label, for example NAP_ONLINE gives "NAP" and
     * NAP_IN_STORE gives "NAP en succursale".
     */
    enum OfferCategory
    {
        EXCLUSIVE_OFFERS("Offres exclusives"),
        MORE_ARRIVALS("Plus de nouveaux arrivages"),
        NAP_IN_STORE("NAP en succursale"),
        NAP_ONLINE("NAP");

        private final String label;

        OfferCategory(final String label)
        {
            this.label = label;
        }

        public String getLabel()
        {
            return label;
        }
    }

    /**
     * getLabel returns the French wording of the delivery choice, such as "Livraison en
     * succursale" for STORE.
     */
    enum DeliveryMethod
    {
        HOME("Livraison à domicile"),
        CHOSEN_DATE("Livraison à date choisie"),
        STORE("Livraison en succursale");

        private final String label;

        DeliveryMethod(final String label)
        {
            this.label = label;
        }

        public String getLabel()
        {
            return label;
        }
    }

    enum ConfirmationAction
    {
        CONFIRMATION("confirmation"),
        CANCEL("cancel");

        private final String label;

        ConfirmationAction(final String label)
        {
            this.label = label;
        }

        public String getLabel()
        {
            return label;
        }
    }

    /**
     * getLabel returns the network's usual capitalised name, for example "YouTube" and "LinkedIn",
     * rather than the constant name.
     */
    enum SocialNetwork
    {
        FACEBOOK("Facebook"),
        TWITTER("Twitter"),
        INSTAGRAM("Instagram"),
        YOUTUBE("YouTube"),
        LINKEDIN("LinkedIn");

        private final String label;

        SocialNetwork(final String label)
        {
            this.label = label;
        }

        public String getLabel()
        {
            return label;
        }
    }

    /**
     * Numbers run from 1 to 6 in declaration order, so CART is 1 and CONFIRMATION is 6. getNumber
     * returns this stored number rather than ordinal(), which would start at 0.
     */
    enum CheckoutStep
    {
        CART(1),
        HOME_DELIVERY(2),
        STORE_DELIVERY(3),
        SUMMARY(4),
        PAYMENT(5),
        CONFIRMATION(6);

        private final int number;

        CheckoutStep(final int number)
        {
            this.number = number;
        }

        public int getNumber()
        {
            return number;
        }
    }
}
