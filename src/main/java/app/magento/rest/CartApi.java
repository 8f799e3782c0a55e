/*
 * Declares the cart operations as asynchronous calls, each returning a ResultSource of its own
 * response type: reading a cart, its summary and its shipping methods by cart id, updating a cart
 * address, applying a coupon and adding to a cart. Every method is annotated @Named and takes
 * plain strings or request bodies as input.
 */
package app.magento.rest;

import app.cart.model.InspirePointsCheckoutBase;
import app.checkout.PossibleInspirePointsBase;
import app.inspire.CompleteInspireMemberResponse;
import app.model.InspirePointsResponseBase;
import app.model.ProductListing;
import app.request.CompleteInspireRegistrationBody;
import app.task.ResultSource;
import javax.inject.Named;
import promotions2.PromotionsResponse;

public interface CartApi {

    @Named
    ResultSource<InspirePointsResponseBase> getCart(String cartId);

    @Named
    ResultSource<InspirePointsCheckoutBase> applyCoupon(PossibleInspirePointsBase applyCouponIn);

    @Named
    ResultSource<ProductListing> getCartSummary(String cartId);

    @Named
    ResultSource<PromotionsResponse> getCartShippingMethods(String cartId);

    @Named
    ResultSource<PromotionsResponse> updateCartAddress(String cartId, String address);

    @Named
    ResultSource<CompleteInspireMemberResponse> addToCart(String assignAddress,
                                                                  CompleteInspireRegistrationBody cartIn );



}
