package com.norvabex.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Where a notification tap lands. It hands the notification's data extras on to MainActivity,
 * which resolves them like any other launch intent, and closes.
 */
class EntryActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = Henson.with(this).main().build()
        getIntent().extras?.let { intent.putExtras(it) }
        // An open MainActivity gets the extras in onNewIntent instead of a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }
}
