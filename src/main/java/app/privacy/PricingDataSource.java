package app.privacy;

import app.model4.LocationState;
import app.model4.Coordinates;
import reactive3.Observable;

/**
 * Observable streams of the device coordinates and the location status, plus a float comparison
 * (the distance) between two coordinates.
 */
public interface PricingDataSource {

    Observable<Coordinates> observeProducts();

    float comparePrice(Coordinates first, Coordinates second);

    Observable<LocationState> observeTotals();

}
