/*
 * Adds StateSaver restore and save to BaseActivity's lifecycle, so subclasses keep their
 * StateSaver-managed fields when the activity is recreated.
 */
package com.norvabex.android.common.activity

import android.annotation.SuppressLint
import android.os.Bundle
import reactive3.CompositeCancellable
import com.evernote.android.state.StateSaver

@SuppressLint("Registered")
open class SavedStateActivity : BaseActivity() {

    override fun onCreateWithSubscriptions(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
        // Restoring after super lets the base setup finish first. On a fresh start the null bundle
        // is passed straight to StateSaver.
        StateSaver.restoreInstanceState(this, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }
}
