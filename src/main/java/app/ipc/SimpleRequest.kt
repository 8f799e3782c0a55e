/*
 * Carries a request Bundle as a Parcelable. SimpleRequestCreator does both reading and writing,
 * which keeps the field order in one place.
 */
package app.ipc

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import zc.a_2

class SimpleRequest(
    val requestBundle: Bundle,
) : a_2() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleRequest> = SimpleRequestCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        SimpleRequestCreator.write(this, dest, flags)
    }
}
