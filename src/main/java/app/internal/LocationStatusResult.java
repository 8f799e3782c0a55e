/*
 * Parcelable holder of a single Status, exposed through d() for the l_2 interface.
 * LocationStatusResultCreator reads back the Status written as field 1.
 */
package app.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelableBase;

public final class LocationStatusResult extends SafeParcelableBase implements com.google.android.gms.common.api.l_2 {
    /**
     * EMPTY is one shared instance wrapping Status.f.
     */
    public static final LocationStatusResult EMPTY = new LocationStatusResult(Status.f);
    public static final Parcelable.Creator<LocationStatusResult> CREATOR = new LocationStatusResultCreator();
    private final Status status;

    public LocationStatusResult(Status status) {
        this.status = status;
    }

    @Override
    public final Status d() {
        return this.status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.a(parcel);
        // Field id 1 is the only one written, and the only one LocationStatusResultCreator reads.
        SafeParcelWriter.t(parcel, 1, d(), flags, false);
        SafeParcelWriter.b(parcel, start);
    }
}
