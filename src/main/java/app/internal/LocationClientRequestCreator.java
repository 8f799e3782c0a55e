/*
 * Rebuilds a LocationClientRequest from a parcel by reading fields until the end position, keyed
 * by the same field ids that writeToParcel uses.
 */
package app.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class LocationClientRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.D(parcel);
        IBinder binder = null;
        IBinder callback = null;
        PendingIntent pendingIntent = null;
        String tag = null;
        // Absent fields keep these defaults: null references and type 0, which none of the factory
        // methods produce.
        int type = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.u(parcel);
            int fieldId = SafeParcelReader.m(header);
            // Fields may come in any order. If an id repeats, the later value overwrites the
            // earlier one. Ids other than 1 to 4 and 6 go to the last branch without touching any
            // local.
            if (fieldId == 1) {
                type = SafeParcelReader.w(parcel, header);
            } else if (fieldId == 2) {
                binder = SafeParcelReader.v(parcel, header);
            } else if (fieldId == 3) {
                callback = SafeParcelReader.v(parcel, header);
            } else if (fieldId == 4) {
                pendingIntent = (PendingIntent) SafeParcelReader.f(parcel, header, PendingIntent.CREATOR);
            } else if (fieldId == 6) {
                tag = SafeParcelReader.g(parcel, header);
            } else {
                SafeParcelReader.C(parcel, header);
            }
        }
        SafeParcelReader.l(parcel, end);
        return new LocationClientRequest(type, binder, callback, pendingIntent, tag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationClientRequest[size];
    }
}
