/*
 * Rebuilds a LocationUpdatesRequest from a parcel. It collects the raw binders and other fields by
 * id, then lets the constructor turn the binders back into callbacks.
 */
package app.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class LocationUpdatesRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.D(parcel);
        String tag = null;
        PendingIntent pendingIntent = null;
        LocationRequestInternal locationRequestInternal = null;
        IBinder fusedCallbackBinder = null;
        IBinder callbackBinder = null;
        IBinder listenerBinder = null;
        // version defaults to 1 when field 1 is absent; every other field defaults to null.
        int version = 1;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.u(parcel);
            // Ids 1 to 6 and 8 are read in any order, and a repeated id keeps its last value;
            // other ids, 7 included, go to the default branch. Field 2 is read through
            // LocationRequestInternal.CREATOR, so its own options are applied before this request
            // is built.
            switch (SafeParcelReader.m(header)) {
                case 1:
                    version = SafeParcelReader.w(parcel, header);
                    break;
                case 2:
                    locationRequestInternal = (LocationRequestInternal) SafeParcelReader.f(parcel, header, LocationRequestInternal.CREATOR);
                    break;
                case 3:
                    listenerBinder = SafeParcelReader.v(parcel, header);
                    break;
                case 4:
                    pendingIntent = (PendingIntent) SafeParcelReader.f(parcel, header, PendingIntent.CREATOR);
                    break;
                case 5:
                    callbackBinder = SafeParcelReader.v(parcel, header);
                    break;
                case 6:
                    fusedCallbackBinder = SafeParcelReader.v(parcel, header);
                    break;
                case 8:
                    tag = SafeParcelReader.g(parcel, header);
                    break;
                default:
                    SafeParcelReader.C(parcel, header);
                    break;
            }
        }
        SafeParcelReader.l(parcel, end);
        return new LocationUpdatesRequest(version, locationRequestInternal, listenerBinder, callbackBinder, pendingIntent, fusedCallbackBinder, tag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationUpdatesRequest[size];
    }
}
