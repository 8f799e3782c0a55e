/*
 * Remote location-manager operations, which LocationManagerProxy implements with one binder
 * transaction per method. Three methods return a value: two return a CancelToken and
 * getLastLocation returns a Location. The other five send requests and return nothing. Four
 * methods are deprecated, and requestUpdatesDeprecated takes the older LocationUpdatesRequest in
 * place of a LocationClientRequest.
 */
package app.internal;

import android.location.Location;
import android.os.IInterface;

import com.google.android.gms.location.LocationRequest;

import common.CancelToken;
import location.LocationAvailabilityRequest;
import location.RequestContext;

public interface FusedLocationService extends IInterface {
    void addClient(LocationAvailabilityRequest locationAvailabilityRequest, LocationClientRequest request);

    @Deprecated
    CancelToken getCurrentLocationToken(RequestContext requestContext, LocationStatusCallback statusCallback);

    @Deprecated
    Location getLastLocation();

    CancelToken getLocationUpdatesToken(RequestContext requestContext, LocationClientRequest request);

    /**
     * Takes the same LocationClientRequest and g_2 pair as requestLocationUpdates, without the
     * LocationRequest.
     */
    void removeLocationUpdates(LocationClientRequest request, com.google.android.gms.common.api.internal.g_2 binder);

    @Deprecated
    void requestCurrentLocation(LocationAvailabilityRequest locationAvailabilityRequest, LocationStatusCallback locationStatusCallback);

    void requestLocationUpdates(LocationClientRequest request, LocationRequest locationRequest, com.google.android.gms.common.api.internal.g_2 binder);

    @Deprecated
    void requestUpdatesDeprecated(LocationUpdatesRequest locationUpdatesRequest);
}
