package support

import android.content.Context
import android.os.Build

/** Whether the device can run the session monitor: Android 8.0 (API 26) or later. */
object DeviceSupport {
    const val MIN_SDK = Build.VERSION_CODES.O

    fun isSupported(context: Context): Boolean = Build.VERSION.SDK_INT >= MIN_SDK
}
