/*
 * Wraps a LocationRequest. The constructor applies legacy options (work-source entries, four flags
 * and a client interval) to a builder seeded from that request. Equality, hash and string form all
 * come from the built request alone, and only that request is written to the parcel.
 */
package app.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

import app.util2.ObjectUtils;
import common.WorkSourceEntry;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelableBase;

@Deprecated
public final class LocationRequestInternal extends SafeParcelableBase {
    public static final Parcelable.Creator<LocationRequestInternal> CREATOR = new LocationRequestInternalCreator();
    /**
     * Package-private and non-final, so code in app.internal can replace the request after
     * construction.
     */
    LocationRequest request;

    LocationRequestInternal(LocationRequest request, List<WorkSourceEntry> workSource, boolean highAccuracy, boolean fromIntent, boolean hideFromAppOps, boolean clientsImportant, String tag, long clientIntervalMillis) {
        LocationRequest.a_2 builder = new LocationRequest.a_2(request);
        // A null list skips the call to n entirely, but an empty list still calls n, with null.
        if (workSource != null) {
            WorkSource source;
            if (workSource.isEmpty()) {
                source = null;
            } else {
                source = new WorkSource();
                for (WorkSourceEntry entry : workSource) {
                    // Each entry adds its uid and packageName to the one WorkSource built for this
                    // request.
                    com.google.android.gms.common.util.q_2.a(source, entry.uid, entry.packageName);
                }
            }
            builder.n(source);
        }
        // Each flag reaches the builder only when true; a false flag leaves the builder as seeded.
        if (highAccuracy) {
            builder.c(1);
        }
        if (fromIntent) {
            builder.l(2);
        }
        if (hideFromAppOps) {
            builder.m(true);
        }
        if (clientsImportant) {
            builder.k(true);
        }
        // Long.MAX_VALUE is the "no interval" default used by create and by the creator, so only a
        // real interval reaches e.
        if (clientIntervalMillis != Long.MAX_VALUE) {
            builder.e(clientIntervalMillis);
        }
        this.request = builder.a();
    }

    @Deprecated
    public static LocationRequestInternal create(String tag, LocationRequest request) {
        return new LocationRequestInternal(request, null, false, false, false, false, null, Long.MAX_VALUE);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof LocationRequestInternal)) {
            return false;
        }
        LocationRequestInternal locationRequestInternal = (LocationRequestInternal) obj;
        return ObjectUtils.equal(this.request, locationRequestInternal.request);
    }

    @Override
    public final int hashCode() {
        return this.request.hashCode();
    }

    @Override
    public final String toString() {
        return this.request.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Only field 1 is written. The creator also reads ids 5, 8, 9, 11, 12, 13 and 14, but they
        // never come from here, so a round trip rebuilds from the request with every flag false
        // and the interval at Long.MAX_VALUE.
        int start = SafeParcelWriter.a(parcel);
        SafeParcelWriter.t(parcel, 1, this.request, flags, false);
        SafeParcelWriter.b(parcel, start);
    }
}
