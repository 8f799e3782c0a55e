package com.dralanor.coffeeshop.extensions

import android.app.Activity

import com.dralanor.coffeeshop.util.ActivityUtil

/**
 * Sets the requested orientation of this Activity when it is safe to do so.
 */
fun Activity.setRequestedOrientationIfPossible(requestedOrientation: Int) {
    // The safety check lives in ActivityUtil; this extension adds no conditions.
    ActivityUtil.setRequestedOrientationIfSafe(this, requestedOrientation)
}
