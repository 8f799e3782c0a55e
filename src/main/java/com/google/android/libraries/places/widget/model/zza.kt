/*
 * Recreates AttributionPosition from a Parcel by reading a name string and passing it to valueOf;
 * newArray returns arrays filled with null.
 */
package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

class zza : Parcelable.Creator<AttributionPosition> {
    override fun createFromParcel(parcel: Parcel): AttributionPosition {
        return AttributionPosition.valueOf(parcel.readString())
    }

    override fun newArray(size: Int): Array<AttributionPosition?> {
        return arrayOfNulls(size)
    }
}
