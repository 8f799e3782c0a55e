/*
 * Declares session state and actions: user and store info streams, login state, promotions wrapped
 * in an Optional, signing out, clearing the cart and setting location.
 */
package app.ui2;

import java.util.Optional;

import reactive3.CompositeCancellable;
import reactive3.Observable;

import app.model4.EmailCheckResponse;
import app.model4.OfferSections;
import app.model4.OffersStatus;
import app.model4.ProductInfo;

public interface Session {

    Observable<ProductInfo> user();

    void signOut();

    void clearCart();

    Observable<Boolean> isLoggedIn();

    Observable<OffersStatus> storeInfo();

    Observable<EmailCheckResponse<Optional<OfferSections>>> promotions();

    void setLocation(CompositeCancellable subscriptions);
}
