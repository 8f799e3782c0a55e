/*
 * Parcelable description of a location client, made of a type code, up to two binders, an optional
 * PendingIntent and a tag. Each of the three factory methods fixes the type and fills a subset of
 * the fields. LocationClientRequestCreator rebuilds the object from the same field ids.
 */
package app.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import location.CompletionListener;
import location.LocationCallbackListener;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelableBase;

public final class LocationClientRequest extends SafeParcelableBase {
    public static final Parcelable.Creator<LocationClientRequest> CREATOR = new LocationClientRequestCreator();
    /**
     * Type codes written as field 1 are 1 for a location listener and 4 for a status callback;
     * forCallbackListener uses the literal 2.
     */
    private static final int TYPE_LOCATION_LISTENER = 1;
    private static final int TYPE_STATUS_CALLBACK = 4;
    private final IBinder binder;
    private final IBinder callback;
    private final PendingIntent pendingIntent;
    private final int type;
    private final String tag;

    LocationClientRequest(int type, IBinder binder, IBinder callback, PendingIntent pendingIntent, String tag) {
        this.type = type;
        this.binder = binder;
        this.callback = callback;
        this.pendingIntent = pendingIntent;
        this.tag = tag;
    }

    /**
     * The IInterface arguments are cast straight to IBinder, so they must be objects that are also
     * binders, or the cast throws ClassCastException. A null callback passes through as null. The
     * factories always leave pendingIntent null; only the creator sets it.
     */
    public static LocationClientRequest forLocationListener(IInterface binder, LocationCallbackListener callback, String tag) {
        return new LocationClientRequest(TYPE_LOCATION_LISTENER, binder == null ? null : (IBinder) binder, (IBinder) callback, null, tag);
    }

    public static LocationClientRequest forCallbackListener(IInterface binder, CompletionListener callback, String tag) {
        return new LocationClientRequest(2, binder == null ? null : (IBinder) binder, (IBinder) callback, null, tag);
    }

    public static LocationClientRequest forStatusCallback(LocationStatusCallback statusCallback) {
        // A status-callback request has no binder and no tag.
        return new LocationClientRequest(TYPE_STATUS_CALLBACK, null, (IBinder) statusCallback, null, null);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Written field ids are 1, 2, 3, 4 and 6, with 5 unused; they must stay in step with
        // LocationClientRequestCreator.
        int start = SafeParcelWriter.a(parcel);
        SafeParcelWriter.n(parcel, 1, this.type);
        SafeParcelWriter.m(parcel, 2, this.binder, false);
        SafeParcelWriter.m(parcel, 3, this.callback, false);
        SafeParcelWriter.t(parcel, 4, this.pendingIntent, flags, false);
        SafeParcelWriter.v(parcel, 6, this.tag, false);
        SafeParcelWriter.b(parcel, start);
    }
}
