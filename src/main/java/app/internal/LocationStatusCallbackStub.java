/*
 * Receiver side of LocationStatusCallback: transaction code 1 is unpacked into a Status and a
 * Location and handed to onStatusAndLocation.
 */
package app.internal;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class LocationStatusCallbackStub extends BaseStub implements LocationStatusCallback {
    public LocationStatusCallbackStub() {
        super("com.google.android.gms.location.internal.ILocationStatusCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        // Status is read before Location, so a sender must write them in that order. Any code
        // other than 1 returns false.
        Status status = (Status) ParcelCodec.createParcelable(data, Status.CREATOR);
        Location location = (Location) ParcelCodec.createParcelable(data, Location.CREATOR);
        ParcelCodec.enforceNoDataAvail(data);
        onStatusAndLocation(status, location);
        return true;
    }
}
