/*
 * Shows the soft keyboard from a LifecycleOwner that must also be a Context; a nonzero delay posts
 * the call and skips it unless the owner is still at least STARTED.
 */
package com.dralanor.coffeeshop.extensions

import android.content.Context
import android.os.Handler

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

fun LifecycleOwner.showKeyboard(delay: Long = 0) {
    if (delay == 0L) {
        (this as Context).showKeyboard()
    } else {
        val handler = Handler()
        handler.postDelayed({
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                (this as Context).showKeyboard()
            }
        }, delay)
    }
}
