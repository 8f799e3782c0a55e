/*
 * Carries a response Bundle as a Parcelable. Parcel reading and writing both live in
 * SimpleResponseCreator, so they stay aligned.
 */
package app.ipc

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import zc.a_2

class SimpleResponse(
    val responseBundle: Bundle
) : a_2() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleResponse> = SimpleResponseCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        SimpleResponseCreator.write(this, dest, flags)
    }
}
