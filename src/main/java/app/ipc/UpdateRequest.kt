/*
 * Wraps an update request Bundle as a Parcelable. Serialization in both directions goes through
 * UpdateRequestCreator, so edit the layout there.
 */
package app.ipc

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import zc.a_2

class UpdateRequest(
    val requestBundle: Bundle,
) : a_2() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateRequest> = UpdateRequestCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        UpdateRequestCreator.write(this, dest, flags)
    }
}
