// Stand-in for the maker's Android utility library (coffeeshop; not served by any registry):
// intents to other apps, written from the app's callers.
package com.dralanor.coffeeshop.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object IntentUtil {
    /** The app's page in the store app. */
    @JvmStatic
    fun buildGooglePlayIntent(context: Context): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))

    /** Offers the text to the apps that share, under a chooser with the given title. */
    @JvmStatic
    fun sendSharingIntent(context: Context, chooserTitle: String?, subject: String?, text: String?) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        if (subject != null) send.putExtra(Intent.EXTRA_SUBJECT, subject)
        context.startActivity(Intent.createChooser(send, chooserTitle))
    }

    /** Opens the dialer on the number. */
    @JvmStatic
    fun sendPhoneIntent(context: Context, phoneNumber: String?) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.orEmpty())))
    }

    @JvmStatic
    fun sendBrowserIntent(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
