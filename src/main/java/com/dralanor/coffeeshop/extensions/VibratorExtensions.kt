package com.dralanor.coffeeshop.extensions

import android.annotation.SuppressLint
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Default time to vibrate a short vibration if no param is set in the call
 */
private const val SHORT_VIBRATE_TIME_IN_MS = 10L

@SuppressLint("MissingPermission")
fun Vibrator.shortVibrate(duration: Long = SHORT_VIBRATE_TIME_IN_MS) {
    // VibrationEffect exists only from API 26 (O); older devices fall back to the deprecated
    // duration-only call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        vibrate(duration)
    }
}

/**
 * Each call starts a new thread, so the caller's thread never waits on the vibrator.
 */
fun Vibrator.shortVibrateAsync(duration: Long = SHORT_VIBRATE_TIME_IN_MS) {
    Thread {
        shortVibrate(duration)
    }.start()
}
