/*
 * Switches status and navigation bar icons between light and dark styles, using
 * WindowInsetsController appearance flags from API 30 and decor view system UI visibility flags
 * below that, plus a full reset of those flags that also lays content out behind the status bar.
 */
package com.dralanor.coffeeshop.extensions

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController

fun Window.setLightNavigationBar(isLight: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // With no insets controller yet, the call returns without any change.
        val insetsController = this.insetsController ?: return
        // The mask limits the change to that one appearance bit; passing 0 as the value clears it.
        insetsController.setSystemBarsAppearance(
            if (isLight) WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS else 0,
            WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        )
    } else {
        // Below API 26 the light navigation bar flag does not exist, so nothing is done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            decorView.systemUiVisibility = if (isLight) {
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
        }
    }
}

fun Window.setLightStatusBar(isLight: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val insetsController = this.insetsController ?: return
        insetsController.setSystemBarsAppearance(
            if (isLight) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
    } else {
        decorView.systemUiVisibility = if (isLight) {
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}

/**
 * Will display a status bar with a light / dark theme depending on the value of the [light] boolean parameter
 *
 * Note that this will also draw the window behind the status bar
 */
@Suppress("DEPRECATION")
fun Window.updateStatusBar(light: Boolean) {
    // The whole visibility value is overwritten, so flags set elsewhere, such as the light
    // navigation bar flag, are dropped.
    val uiVisibility = if (light) {
        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    } else {
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    if (decorView.systemUiVisibility != uiVisibility) {
        decorView.systemUiVisibility = uiVisibility
    }
}
