/*
 * Holds an update response Bundle as a Parcelable. Reading goes through CREATOR and writing
 * through UpdateResponseCreator.write, both kept in that one class.
 */
package app.ipc

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import zc.a_2

class UpdateResponse(
    val responseBundle: Bundle
) : a_2() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateResponse> = UpdateResponseCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        UpdateResponseCreator.write(this, dest, flags)
    }
}
