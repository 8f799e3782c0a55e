/*
 * Maps the app picked in the system share sheet to a ShareMethod and reports it, together with the
 * shared item's content type and id, to the analytics tracker. onReceive reads the chosen
 * component and the two extras, hands the component to resolveShareTarget for classification, then
 * makes a single trackShare call. The receiver keeps no state between broadcasts.
 */
package com.norvabex.android.utils

import app.analytics2.AnalyticsTracker
import app.analytics2.ShareMethod
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.resources4.AppScope

class ShareContentAnalyticsReceiver : BroadcastReceiver(), KoinComponent {
    private val analytics: AnalyticsTracker by inject()

    init {
        AppScope.get().injectMembers(this)
    }

    companion object {}

    override fun onReceive(context: Context, intent: Intent) {
        // The chooser puts the picked app here, so a missing extra leaves component null and it is
        // classified from a null package name.
        val component = intent?.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
        val shareMethod = resolveShareTarget(component, context)
        // Both extras are passed through as-is, so analytics may receive null for either.
        val contentType = intent?.getStringExtra("content_type")
        val itemId = intent?.getStringExtra("item_id")

        analytics.trackShare(shareMethod, contentType, itemId)
    }

    private fun resolveShareTarget(
        component: ComponentName?,
        context: Context,
    ): ShareMethod {
        val packageName = component?.packageName
        // Branches are tested top to bottom and the first match wins, e.g. "com.facebook.orca"
        // gives FACEBOOK_MESSENGER and any unlisted package gives OTHER.
        val target = when (packageName) {
            "com.google.android.apps.docs", "com.microsoft.skydrive",
            -> ShareMethod.CLOUD_DRIVE

            "com.google.android.gm", "com.samsung.android.email.provider",
            "me.bluemail.mail", "com.easilydo.mail",
            -> ShareMethod.EMAIL

            "com.facebook.katana" -> ShareMethod.FACEBOOK
            "com.facebook.orca" -> ShareMethod.FACEBOOK_MESSENGER
            "com.instagram.android" -> ShareMethod.INSTAGRAM
            // The default SMS app is looked up on every broadcast, so whichever app the user has
            // set as default counts as MESSAGE.
            Telephony.Sms.getDefaultSmsPackage(context),
            "com.google.android.apps.messaging",
            -> ShareMethod.MESSAGE

            "com.google.android.keep", "com.samsung.android.app.notes",
            -> ShareMethod.NOTES

            "com.twitter.android" ->
                ShareMethod.TWITTER

            "com.android.chrome", "com.sec.android.app.sbrowser" -> ShareMethod.BROWSER
            else -> ShareMethod.OTHER
        }

        // Drive has an extension on their clipboard so handling it as a special case here
        if (target == ShareMethod.CLOUD_DRIVE &&
            component?.className == "com.google.android.apps.docs.drive.clipboard.SendTextToClipboardActivity"
        ) {
            // Only the clipboard activity inside a CLOUD_DRIVE package is reclassified; every
            // other activity of those packages stays CLOUD_DRIVE.
            return ShareMethod.CLIPBOARD
        }

        return target
    }
}
