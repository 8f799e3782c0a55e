/*
 * Builds the intent that opens MaintenanceActivity. isAppOutdated must be called first, since only
 * the Builder it returns offers build, which copies the collected extras into the intent.
 */
package com.norvabex.android.common.activity

import com.f2prateek.dart.henson.Bundler
import android.content.Context
import android.content.Intent

@Suppress("UNUSED", "UNUSED_PARAMETER", "UnsafeCallOnNullableType")
class `MaintenanceActivity$$IntentBuilder`(context: Context) {
    private var intent: Intent
    private var bundler: Bundler

    fun isAppOutdated(isAppOutdated: Boolean): Builder {
        // The key matches the one MaintenanceActivity$$ExtraInjector requires.
        bundler.put("isAppOutdated", isAppOutdated)
        return Builder()
    }

    inner class Builder {

        fun build(): Intent {
            intent.putExtras(bundler.get())
            return intent
        }
    }

    init {
    	intent = Intent(context, MaintenanceActivity::class.java)
        bundler = Bundler.create()
    }
}
