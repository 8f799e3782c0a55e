/*
 * Sends FusedLocationService calls to the remote location manager over binder. Each method obtains
 * a data parcel, writes its arguments in a fixed order and transacts under a fixed code. The void
 * methods use transactNoReply. The three value-returning methods use transactForReply, read one
 * value and recycle the reply. The write order and the code of each method must match what the
 * remote side reads for that code.
 */
package app.internal;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.location.LocationRequest;

import common.CancelToken;
import location.LocationAvailabilityRequest;
import location.RequestContext;

public final class LocationManagerProxy extends BaseProxy implements FusedLocationService {
    LocationManagerProxy(IBinder iBinder) {
        // Interface descriptor of the remote service that this proxy calls.
        super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final void addClient(LocationAvailabilityRequest locationAvailabilityRequest, LocationClientRequest request) {
        Parcel data = obtainData();
        ParcelCodec.writeParcelable(data, locationAvailabilityRequest);
        ParcelCodec.writeParcelable(data, request);
        // Arguments go in the order availability request, then client request; swapping them would
        // hand the remote side mismatched data.
        transactNoReply(90, data);
    }

    @Override
    public final void requestLocationUpdates(LocationClientRequest request, LocationRequest locationRequest, com.google.android.gms.common.api.internal.g_2 binder) {
        Parcel data = obtainData();
        ParcelCodec.writeParcelable(data, request);
        ParcelCodec.writeParcelable(data, locationRequest);
        // The g_2 binder is written as a strong interface after the two parcelables, the same
        // order removeLocationUpdates uses minus the LocationRequest.
        ParcelCodec.writeStrongInterface(data, binder);
        transactNoReply(88, data);
    }

    @Override
    public final void removeLocationUpdates(LocationClientRequest request, com.google.android.gms.common.api.internal.g_2 binder) {
        Parcel data = obtainData();
        ParcelCodec.writeParcelable(data, request);
        ParcelCodec.writeStrongInterface(data, binder);
        transactNoReply(89, data);
    }

    @Override
    public final CancelToken getLocationUpdatesToken(RequestContext requestContext, LocationClientRequest request) {
        Parcel data = obtainData();
        ParcelCodec.writeParcelable(data, requestContext);
        ParcelCodec.writeParcelable(data, request);
        // The token is read from the reply before recycle, because a recycled parcel returns to
        // the pool and must not be read afterwards.
        Parcel reply = transactForReply(92, data);
        CancelToken token = CancelToken.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return token;
    }

    @Override
    public final void requestUpdatesDeprecated(LocationUpdatesRequest locationUpdatesRequest) {
        Parcel data = obtainData();
        ParcelCodec.writeParcelable(data, locationUpdatesRequest);
        transactNoReply(59, data);
    }

    @Override
    public final void requestCurrentLocation(LocationAvailabilityRequest locationAvailabilityRequest, LocationStatusCallback locationStatusCallback) {
        Parcel data = obtainData();
        ParcelCodec.writeParcelable(data, locationAvailabilityRequest);
        ParcelCodec.writeStrongInterface(data, locationStatusCallback);
        transactNoReply(82, data);
    }

    @Override
    public final CancelToken getCurrentLocationToken(RequestContext requestContext, LocationStatusCallback statusCallback) {
        Parcel data = obtainData();
        ParcelCodec.writeParcelable(data, requestContext);
        ParcelCodec.writeStrongInterface(data, statusCallback);
        Parcel reply = transactForReply(87, data);
        CancelToken token = CancelToken.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return token;
    }

    @Override
    public final Location getLastLocation() {
        // No arguments are written; the reply carries only the Location, read with
        // Location.CREATOR.
        Parcel reply = transactForReply(7, obtainData());
        Location location = (Location) ParcelCodec.createParcelable(reply, Location.CREATOR);
        reply.recycle();
        return location;
    }
}
