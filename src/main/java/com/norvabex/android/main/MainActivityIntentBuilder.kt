/*
 * Builds an intent for MainActivity that can carry a route extra under "route". The route method
 * collects values in a bundler, and build copies them into the intent.
 */
package com.norvabex.android.main

import com.f2prateek.dart.henson.Bundler
import android.content.Context
import android.content.Intent
import route.Route

class `MainActivity$$IntentBuilder`(context: Context) {

                private val bundler = Bundler.create()

                private val intent = Intent(context, MainActivity::class.java)

                fun route(route: Route) = apply {
                        bundler.put("route", route)
                }

                fun build(): Intent {
                        intent.putExtras(bundler.get())
                        return intent
                }
        }
