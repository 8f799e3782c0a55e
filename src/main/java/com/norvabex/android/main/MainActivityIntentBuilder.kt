package com.norvabex.android.main

import android.content.Context
import android.content.Intent
import route.Route

class `MainActivity$$IntentBuilder`(context: Context) {

                private val bundler = tb.a_2.a()

                private val intent = Intent(context, MainActivity::class.java)

                fun route(route: Route) = apply {
                        bundler.d("route", route)
                }

                /**
                 * Every call puts extras into the same `Intent` field and returns that one
                 * instance.
                 */
                fun build(): Intent {
                        intent.putExtras(bundler.b())
                        return intent
                }
        }
