/*
 * Receiver side of FusedLocationCallback: dispatchTransaction turns an incoming code into a call
 * on the abstract onStatusChanged or onSuccess, which a subclass such as
 * CurrentLocationCallbackStub supplies.
 */
package app.internal;

import android.os.Parcel;

public abstract class FusedLocationCallbackStub extends BaseStub implements FusedLocationCallback {
    public FusedLocationCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Code 1 reads exactly one LocationStatusResult. Any code other than 1 or 2 returns false,
        // and only the two handled codes return true.
        if (code == 1) {
            LocationStatusResult result = (LocationStatusResult) ParcelCodec.createParcelable(data, LocationStatusResult.CREATOR);
            ParcelCodec.enforceNoDataAvail(data);
            onStatusChanged(result);
        } else if (code != 2) {
            return false;
        } else {
            onSuccess();
        }
        return true;
    }
}
