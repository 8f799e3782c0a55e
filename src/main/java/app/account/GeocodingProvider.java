package app.account;

import app.model4.Coordinates;
import reactive3.Observable;
import reactive3.OperationState;

/** Finds the coordinates of an address or a postal code (app.core2.GeocodingService). */
public interface GeocodingProvider {
    Observable<OperationState<Coordinates>> geocode(String query);
}
