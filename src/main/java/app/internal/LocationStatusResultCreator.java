/*
 * Rebuilds a LocationStatusResult from a parcel, taking its Status from field 1.
 */
package app.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import safeparcel.SafeParcelReader;

public final class LocationStatusResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.D(parcel);
        Status status = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.u(parcel);
            // Ids other than 1 go to C. If field 1 is absent, the result wraps a null Status; if
            // it repeats, the last one wins.
            if (SafeParcelReader.m(header) != 1) {
                SafeParcelReader.C(parcel, header);
            } else {
                status = (Status) SafeParcelReader.f(parcel, header, Status.CREATOR);
            }
        }
        SafeParcelReader.l(parcel, end);
        return new LocationStatusResult(status);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationStatusResult[size];
    }
}
