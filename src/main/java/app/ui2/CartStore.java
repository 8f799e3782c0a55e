/*
 * Declares cart access: a readiness stream, the current cart and per-product carts as
 * OffersRepository, adding items, watching one item by cart id, and totals.
 */
package app.ui2;

import app.model4.CoordinatesBounds;
import app.model4.OffersRepository;
import app.model4.ProductViewData;
import app.model4.StoreViewData;

import reactive3.Observable;
import reactive3.OptionalValue;

public interface CartStore {

    Observable<Boolean> observeReady();

    OffersRepository getCart();

    void addItem(StoreViewData product);

    OffersRepository cartFor(ProductViewData product);

    Observable<OptionalValue<StoreViewData>> observeItem(String cartId);

    CoordinatesBounds getTotals();
}
