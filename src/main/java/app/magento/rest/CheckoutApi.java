/*
 * Declares checkout REST calls, each returning a ResultSource of the parsed response type, with
 * every method marked @Injectable. Most calls are keyed by a cart id. Others take a store code, an
 * order id, a product id, an account id or a username and password instead. Request bodies are
 * passed as typed objects. Responses cover cart totals and items, shipping addresses and methods,
 * gift card data, and payment and order results.
 */
package app.magento.rest;

import app.address.ShippingAddress;
import app.api.giftcard.AddGiftCardRequestBody;
import app.api.giftcard.AddGiftCardResponseData;
import app.api.giftcard.CheckGiftCardBalanceRequest;
import app.api.giftcard.CheckGiftCardBalanceResponse;
import app.api.giftcard.GiftCardFlags;
import app.cart.model.CartItemBase;
import app.cart.model.CartTotal;
import app.cart.model.CartTotals;
import app.checkout.AddToCartRequestBody;
import app.checkout.PaymentInformationRequestBody;
import app.checkout.UpdateCartRequestBodyData;
import app.checkout.model.ShippingAddressResponseData;
import app.checkout.model.ShippingAddressesResponseData;
import app.checkout.model.ShippingMethodBase;
import app.model.Section;
import app.response2.CreateCartResponse;
import app.response2.PaymentInformationResponse;
import app.response2.ShippingInformationResponse;
import app.response2.SuccessResponse;
import app.task.ResultSource;
import norterex.NorterexPaymentInformation;
import checkout.shipping.EstimateShippingMethodsRequestBodyData;
import checkout.shipping.ShippingAddressRequestBodyData;
import checkout.shipping.ShippingInformationRequestBodyData;
import reactive3.OptionalValue;

import java.util.List;

import inject.Injectable;

public interface CheckoutApi {
    @Injectable
    ResultSource<Section> fetchAccount(String includeSuspend);

    /**
     * Takes a card API key and a JWT token as separate arguments next to the cart id.
     * createAddress and submitOrder take the same pair, and deleteCartItem takes only the key.
     */
    @Injectable
    ResultSource<AddGiftCardResponseData> placeOrder(String cartId,
                                                     String cybersourceApiKey,
                                                     String jwtToken,
                                                     AddGiftCardRequestBody couponCode);

    /**
     * Returns the same CartTotal type as getPromotion, but is keyed by a cart id and a country
     * code.
     */
    @Injectable
    ResultSource<CartTotal> loadCartItem(String cartId,
                                         String countryCode);

    @Injectable
    ResultSource<CartItemBase> updateCart(String cartId,
                                          AddToCartRequestBody couponCode);

    @Injectable
    ResultSource<GiftCardFlags> createAddress(String cartId,
                                              String cybersourceApiKey,
                                              String jwtToken,
                                              String orderId);

    /**
     * currentPage is an int, so callers page through results by number.
     */
    @Injectable
    ResultSource<SuccessResponse> fetchReviews(String cartId, int currentPage);

    @Injectable
    ResultSource<ShippingAddressesResponseData> getCategory(String productId);

    @Injectable
    ResultSource<CartTotal> getPromotion(String storeCode);

    @Injectable
    ResultSource<SuccessResponse> applyCoupon(String username,
                                              String password);

    @Injectable
    ResultSource<ShippingAddressResponseData> setDeliveryMethod(String cartId, ShippingAddressRequestBodyData postData);

    /**
     * Same signature and return type as getCheckoutSummary, an OptionalValue of a ShippingAddress
     * for an id.
     */
    @Injectable
    ResultSource<OptionalValue<ShippingAddress>> getCheckoutState(String id);

    @Injectable
    ResultSource<ShippingInformationResponse> updatePayment(String cartId, ShippingInformationRequestBodyData postData);

    /**
     * Like setDeliveryMethod, with an extra magentoCode argument between the cart id and the body.
     */
    @Injectable
    ResultSource<ShippingAddressResponseData> setPickupOption(String cartId,
                                                              String magentoCode,
                                                              ShippingAddressRequestBodyData postData);

    /**
     * Returns a list of ShippingMethodBase for the cart, computed from the estimate request body.
     */
    @Injectable
    ResultSource<List<ShippingMethodBase>> listDeliveryDates(String cartId, EstimateShippingMethodsRequestBodyData data);

    @Injectable
    ResultSource<CheckGiftCardBalanceResponse> submitOrder(String cartId,
                                                           String cybersourceApiKey,
                                                           String jwtToken,
                                                           CheckGiftCardBalanceRequest gc);

    @Injectable
    ResultSource<PaymentInformationResponse> addReview(String cartId, PaymentInformationRequestBody data);

    /**
     * Returns plain strings, and its second argument is a single string.
     */
    @Injectable
    ResultSource<List<String>> listSuggestions(String cartId, String methods);

    @Injectable
    ResultSource<OptionalValue<ShippingAddress>> getCheckoutSummary(String id);

    @Injectable
    ResultSource<CartTotals> getDeliveryInfo(String orderId);

    @Injectable
    ResultSource<CreateCartResponse> getAccountSettings(String cartId);

    /**
     * Keyed by a store code rather than a cart id, although it returns the same CartItemBase type
     * as updateCart.
     */
    @Injectable
    ResultSource<CartItemBase> updateProfile(String storeCode,
                                             UpdateCartRequestBodyData request);

    /**
     * Shares its response type with addReview but takes a NorterexPaymentInformation body instead.
     */
    @Injectable
    ResultSource<PaymentInformationResponse> addAddress(String cartId, NorterexPaymentInformation data);

    @Injectable
    ResultSource<GiftCardFlags> deleteCartItem(String cartId, String orderId, String cybersourceApiKey);
}
