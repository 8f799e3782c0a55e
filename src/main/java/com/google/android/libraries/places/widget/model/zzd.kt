/*
 * Rebuilds AutocompleteUiCustomization from a Parcel, reading five values in a fixed order and
 * handing the nested objects to their CREATORs.
 */
package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

class zzd : Parcelable.Creator<AutocompleteUiCustomization> {
    /**
     * The read order must match the writer: ints 1, density, string, 0, string, 1, 42 give
     * density, string, null icon, string, 42.
     */
    override fun createFromParcel(parcel: Parcel): AutocompleteUiCustomization {
        // Each optional value is preceded by a presence flag (0 = absent)
        return AutocompleteUiCustomization(
            if (parcel.readInt() == 0) null else AutocompleteListDensity.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else AutocompleteUiIcon.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null
        )
    }

    override fun newArray(size: Int): Array<AutocompleteUiCustomization?> {
        return arrayOfNulls(size)
    }
}
