/*
 * Builds the Intent that starts SettingsActivity, collecting extras in a Henson Bundler and
 * copying them into the intent only when build is called.
 */
package com.norvabex.android.moreinfo

import android.content.Context
import android.content.Intent
import com.f2prateek.dart.henson.Bundler
import route.Route

class `SettingsActivity$$IntentBuilder`(context: Context) {
    private val bundler = Bundler.create()
    private val intent = Intent(context, SettingsActivity::class.java)

    fun build(): Intent {
        intent.putExtras(bundler.get())
        return intent
    }

    fun route(value: Route): `SettingsActivity$$IntentBuilder` {
        bundler.put("route", value)
        return this
    }
}
