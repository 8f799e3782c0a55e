/*
 * Wraps a request Bundle as a Parcelable. Both CREATOR and writeToParcel go through
 * DetailRequestCreator, so the parcel layout is changed there.
 */
package app.ipc

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import zc.a_2

class DetailRequest(
    val requestBundle: Bundle,
) : a_2() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailRequest> = DetailRequestCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        DetailRequestCreator.write(this, dest, flags)
    }
}
