/*
 * Sender side of FusedLocationCallback: each method packs its arguments into a parcel and sends it
 * with transactNoReply, so no reply is read.
 */
package app.internal;

import android.os.IBinder;
import android.os.Parcel;

public final class FusedLocationCallbackProxy extends BaseProxy implements FusedLocationCallback {
    FusedLocationCallbackProxy(IBinder iBinder) {
        // This descriptor string is the same one that FusedLocationCallbackStub passes to its base
        // and that LocationUpdatesRequest looks up with queryLocalInterface.
        super(iBinder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    public final void onStatusChanged(LocationStatusResult result) {
        // Codes 1 and 2 are the ones FusedLocationCallbackStub dispatches.
        Parcel data = obtainData();
        ParcelCodec.writeParcelable(data, result);
        transactNoReply(1, data);
    }

    @Override
    public final void onSuccess() {
        // Code 2 carries no payload; the code alone is the message.
        transactNoReply(2, obtainData());
    }
}
