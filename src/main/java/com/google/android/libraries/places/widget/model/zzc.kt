/*
 * Parcel creator for AutocompleteListDensity that reads one string and resolves it through
 * valueOf, so the writer must store that same name.
 */
package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

class zzc : Parcelable.Creator<AutocompleteListDensity> {
    override fun createFromParcel(parcel: Parcel): AutocompleteListDensity {
        return AutocompleteListDensity.valueOf(parcel.readString())
    }

    override fun newArray(size: Int): Array<AutocompleteListDensity?> {
        return arrayOfNulls(size)
    }
}
