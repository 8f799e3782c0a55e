/*
 * Builds the Intent that launches LegalNotesActivity: route and url chain by returning the
 * builder, and build copies the collected extras onto the intent under the same "url" key the
 * extra injector reads.
 */
package com.norvabex.android.shoppingcart

import android.content.Context
import android.content.Intent
import route.Route
import com.f2prateek.dart.henson.Bundler

open class `LegalNotesActivity$$IntentBuilder`(context: Context) {
    private var intent: Intent = Intent(context, LegalNotesActivity::class.java)
    private val bundler: Bundler = Bundler.create()

    fun build(): Intent {
        intent.putExtras(bundler.get())
        return intent
    }

    fun route(route: Route?): `LegalNotesActivity$$IntentBuilder` {
        bundler.put("route", route)
        return this
    }

    fun url(url: String?): `LegalNotesActivity$$IntentBuilder` {
        bundler.put("url", url)
        return this
    }

}
