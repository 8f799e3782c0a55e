/*
 * Legacy parcelable for a location-updates call, holding a version, a LocationRequestInternal, up
 * to three callback objects, a PendingIntent and a tag. The constructor turns raw binders into
 * typed callbacks, and writeToParcel turns them back into binders with asBinder. The object
 * therefore holds interfaces in memory but carries binders on the wire.
 * LocationUpdatesRequestCreator reads the same field ids.
 */
package app.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import location.CompletionListener;
import location.ListenerProxyFactory;
import location.LocationCallbackListener;
import location.LocationListenerFactory;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelableBase;

@Deprecated
public final class LocationUpdatesRequest extends SafeParcelableBase {
    public static final Parcelable.Creator<LocationUpdatesRequest> CREATOR = new LocationUpdatesRequestCreator();
    private final int version;
    private final LocationRequestInternal request;
    private final LocationCallbackListener listener;
    private final PendingIntent pendingIntent;
    private final CompletionListener callback;
    private final FusedLocationCallback fusedCallback;
    private final String tag;

    LocationUpdatesRequest(int version, LocationRequestInternal request, IBinder listenerBinder, IBinder callbackBinder, PendingIntent pendingIntent, IBinder fusedCallbackBinder, String tag) {
        this.version = version;
        this.request = request;
        FusedLocationCallback fusedLocationCallback = null;
        // Each binder is converted only when non-null; a null binder leaves its callback field
        // null.
        this.listener = listenerBinder != null ? LocationListenerFactory.asInterface(listenerBinder) : null;
        this.pendingIntent = pendingIntent;
        this.callback = callbackBinder != null ? ListenerProxyFactory.asInterface(callbackBinder) : null;
        if (fusedCallbackBinder != null) {
            // queryLocalInterface finds an object in this process registered under the descriptor.
            // If that object is a FusedLocationCallback it is used directly; otherwise the binder
            // is wrapped in a FusedLocationCallbackProxy that sends calls over binder.
            IInterface queryLocalInterface = fusedCallbackBinder.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            fusedLocationCallback = queryLocalInterface instanceof FusedLocationCallback ? (FusedLocationCallback) queryLocalInterface : new FusedLocationCallbackProxy(fusedCallbackBinder);
        }
        this.fusedCallback = fusedLocationCallback;
        this.tag = tag;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.a(parcel);
        SafeParcelWriter.n(parcel, 1, this.version);
        SafeParcelWriter.t(parcel, 2, this.request, flags, false);
        LocationCallbackListener locationCallbackListener = this.listener;
        // A null callback is written as a null binder, which the creator reads back as null and
        // the constructor keeps as null.
        SafeParcelWriter.m(parcel, 3, locationCallbackListener == null ? null : locationCallbackListener.asBinder(), false);
        SafeParcelWriter.t(parcel, 4, this.pendingIntent, flags, false);
        CompletionListener completionListener = this.callback;
        SafeParcelWriter.m(parcel, 5, completionListener == null ? null : completionListener.asBinder(), false);
        FusedLocationCallback fusedLocationCallback = this.fusedCallback;
        SafeParcelWriter.m(parcel, 6, fusedLocationCallback != null ? fusedLocationCallback.asBinder() : null, false);
        // Field ids are 1 to 6 and 8, with 7 unused; they must match
        // LocationUpdatesRequestCreator.
        SafeParcelWriter.v(parcel, 8, this.tag, false);
        SafeParcelWriter.b(parcel, start);
    }
}
