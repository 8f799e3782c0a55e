/*
 * Declares checkout operations that return Observables: loading cart items for an item and screen,
 * applying a promotion to a cart, streaming cart items, and the item count.
 */
package app.ui2;

import reactive3.CompositeCancellable;

import reactive3.Observable;

import app.model4.CartDisplayData;
import app.model4.EmailCheckResponse;
import app.model4.ProductItem;
import app.model4.ProductScreen;

public interface Checkout {

    Observable<EmailCheckResponse<CartDisplayData>> loadItems(ProductItem item, ProductScreen screen);

    Observable<CartDisplayData> applyPromotion(CartDisplayData cart, CompositeCancellable subscriptions);

    Observable<EmailCheckResponse<CartDisplayData>> cartItems();

    Observable<Integer> itemCount();
}
