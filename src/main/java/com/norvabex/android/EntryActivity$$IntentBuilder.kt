/*
 * Builds the explicit EntryActivity intent; build() copies in the bundler's extras, which nothing
 * here adds, and returns that same intent.
 */
package com.norvabex.android

import android.content.Context
import android.content.Intent
import com.f2prateek.dart.henson.Bundler

class `EntryActivity$$IntentBuilder`(context: Context) {
    private val intent = Intent(context, EntryActivity::class.java)
    private val bundler = Bundler.create()

    fun build(): Intent {
        intent.putExtras(bundler.get())
        return intent
    }
}
