/*
 * Collects extras in a Bundler and copies them into an intent that targets WebBrowserActivity when
 * build is called. Its "url" key is the one the extra injector reads back.
 */
package com.norvabex.android.common.activity

import android.content.Context
import android.content.Intent
import com.f2prateek.dart.henson.Bundler
import route.Route

class `WebBrowserActivity$$IntentBuilder`(context: Context) {
    private val bundler = Bundler.create()
    private val intent = Intent(context, WebBrowserActivity::class.java)

    fun build(): Intent {
        intent.putExtras(bundler.get())
        return intent
    }

    fun route(route: Route): `WebBrowserActivity$$IntentBuilder` {
        bundler.put("route", route)
        return this
    }

    fun url(url: String): `WebBrowserActivity$$IntentBuilder` {
        bundler.put("url", url)
        return this
    }
}
