/*
 * Builds the intent for InspirePointDetailsActivity with Henson's Bundler, in a fixed order:
 * supplying the IncentiveData extra returns the IntentCreator that builds the intent.
 */
package com.norvabex.android.inspire

import android.content.Context
import android.content.Intent
import com.f2prateek.dart.henson.Bundler
import app.incentive.IncentiveData

class `InspirePointDetailsActivity$$IntentBuilder`(context: Context) {

    private val intent = Intent(context, InspirePointDetailsActivity::class.java)
    private val bundler = Bundler.create()
    fun inspirePointsDetailContext(inspirePointsDetailContext: IncentiveData): IntentCreator {
        bundler.put("inspirePointsDetailContext", inspirePointsDetailContext)
        return IntentCreator()
    }

    inner class IntentCreator {
        fun build(): Intent {
            // Copies the bundled extras into the held intent and returns that same Intent instance
            // on every call.
            intent.putExtras(bundler.get())
            return intent
        }
    }
}
