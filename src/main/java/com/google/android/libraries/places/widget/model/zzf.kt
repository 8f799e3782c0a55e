/*
 * Recreates MediaSize from a Parcel by reading a name string and resolving it with valueOf;
 * newArray returns arrays filled with null.
 */
package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

class zzf : Parcelable.Creator<MediaSize> {
    override fun createFromParcel(parcel: Parcel): MediaSize {
        return MediaSize.valueOf(parcel.readString())
    }

    override fun newArray(size: Int): Array<MediaSize?> {
        return arrayOfNulls(size)
    }
}
