/*
 * Detects Zebra hardware from Build values; isZebraDevice delegates to the TC52 check, so only
 * that model counts.
 */
package app.ui.extensions

import android.content.Context
import android.os.Build

fun Context.isZebraDevice(): Boolean {
    return isZebraTc52()
}

fun Context.isZebraTc52(): Boolean {
    return Build.MANUFACTURER == "Zebra Technologies" &&
            Build.MODEL == "TC52"
}
