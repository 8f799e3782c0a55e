package com.norvabex.android.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.f2prateek.dart.henson.Bundler
import route.Route

/**
 * Use this class to conveniently build an [Intent] for [ProfileActivity].
 */
class `ProfileActivity$$IntentBuilder`(context: Context) {

    private val bundler = Bundler.create()

    /**
     * One Intent per builder. Each build merges the extras into it, so repeated builds return the
     * same instance.
     */
    private val intent = Intent(context, ProfileActivity::class.java)

    /**
     * Constructs and returns an [Intent] for [ProfileActivity].
     *
     * @return              an [Intent]
     */
    fun build(): Intent {
        intent.putExtras(bundler.get())
        return intent
    }

    fun postLoginData(postLoginData: Bundle?): `ProfileActivity$$IntentBuilder` {
        // Stored under the key "postLoginData". A null bundle is passed through as given.
        bundler.put("postLoginData", postLoginData)
        return this
    }

    fun route(route: Route): `ProfileActivity$$IntentBuilder` {
        // Stored under the key "route".
        bundler.put("route", route)
        return this
    }
}
