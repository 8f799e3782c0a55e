package com.norvabex.android

import android.content.Context
import clock.SystemTimeSource
import networktime.NetworkClocks

/**
 * Gives the app its network clock at start, so time reads work before the background sync ends
 * (they fall back to the device clock until then).
 */
object KronosInitializer {
    fun initialize(context: Context) {
        NetworkClocks.currentOrCreate(SystemTimeSource)
    }
}
