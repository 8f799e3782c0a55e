/*
 * Reads a LocationRequestInternal from a parcel and passes every field to its constructor. The
 * flags and work sources found here are therefore applied to the LocationRequest as it is rebuilt.
 */
package app.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import common.WorkSourceEntry;
import safeparcel.SafeParcelReader;

public final class LocationRequestInternalCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.D(parcel);
        // Defaults match LocationRequestInternal.create: no interval (Long.MAX_VALUE), no
        // work-source list, no tag and every flag false. A parcel holding only field 1 therefore
        // calls the constructor with the same arguments create would.
        long clientIntervalMillis = Long.MAX_VALUE;
        LocationRequest locationRequest = null;
        ArrayList list = null;
        String tag = null;
        boolean highAccuracy = false;
        boolean fromIntent = false;
        boolean hideFromAppOps = false;
        boolean clientsImportant = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.u(parcel);
            // Ids 1, 5, 8, 9, 11, 12, 13 and 14 are read; anything else goes to the default
            // branch, and a repeated id keeps its last value. For example, fields 1 and 8 with 8
            // set true lead the constructor to call c(1) on the builder.
            switch (SafeParcelReader.m(header)) {
                case 1:
                    locationRequest = (LocationRequest) SafeParcelReader.f(parcel, header, LocationRequest.CREATOR);
                    break;
                case 5:
                    list = SafeParcelReader.k(parcel, header, WorkSourceEntry.CREATOR);
                    break;
                case 8:
                    highAccuracy = SafeParcelReader.n(parcel, header);
                    break;
                case 9:
                    fromIntent = SafeParcelReader.n(parcel, header);
                    break;
                case 11:
                    hideFromAppOps = SafeParcelReader.n(parcel, header);
                    break;
                case 12:
                    clientsImportant = SafeParcelReader.n(parcel, header);
                    break;
                case 13:
                    tag = SafeParcelReader.g(parcel, header);
                    break;
                case 14:
                    clientIntervalMillis = SafeParcelReader.y(parcel, header);
                    break;
                default:
                    SafeParcelReader.C(parcel, header);
                    break;
            }
        }
        SafeParcelReader.l(parcel, end);
        return new LocationRequestInternal(locationRequest, list, highAccuracy, fromIntent, hideFromAppOps, clientsImportant, tag, clientIntervalMillis);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationRequestInternal[size];
    }
}
