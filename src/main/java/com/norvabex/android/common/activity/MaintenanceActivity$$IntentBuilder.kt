package com.norvabex.android.common.activity

import android.content.Context
import android.content.Intent

@Suppress("UNUSED", "UNUSED_PARAMETER", "UnsafeCallOnNullableType")
class `MaintenanceActivity$$IntentBuilder`(context: Context) {
    private var intent: Intent
    private var bundler: tb.a_2

    /**
     * isAppOutdated is the only required value, so build becomes reachable only after it is set.
     */
    fun isAppOutdated(isAppOutdated: Boolean): Builder {
        bundler.f("isAppOutdated", isAppOutdated)
        return Builder()
    }

    inner class Builder {

        fun build(): Intent {
            // The collected values are copied into the intent's extras when build is called.
            intent.putExtras(bundler.b())
            return intent
        }
    }

    init {
    	intent = Intent(context, MaintenanceActivity::class.java)
        bundler = tb.a_2.a()
    }
}
