package app.internal;

import android.os.IBinder;

/**
 * Client-side proxy. Its descriptor must equal FusedLocationCallbackStub's for calls to be
 * dispatched.
 */
public final class FusedLocationCallbackProxy extends BaseProxy implements FusedLocationCallback {
    FusedLocationCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }
}
