package app.privacy;

import app.cart.model.CartTotals;
import app.model4.Coordinates;
import reactive3.Observable;

/**
 * Observable streams of product coordinates and cart totals, plus a float comparison between two
 * coordinates.
 */
public interface PricingDataSource {

    Observable<Coordinates> observeProducts();

    float comparePrice(Coordinates first, Coordinates second);

    Observable<CartTotals> observeTotals();

}
