/*
 * Opens web links in a Custom Tab styled with the app's primary color, its start and exit
 * animations, and its close icon. openUrl ignores empty URLs and URLs that fail to parse. On a
 * BaseActivity that reports no internet, it shows a no-internet screen instead. When the consent
 * SDK is in an error state, the tab opens right away with the plain URI. Otherwise it opens once
 * the SDK is ready, with the consent query appended through withConsentQuery.
 */
package app.imagemapping

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmapOrNull
import app.di4.ResourceKey
import app.resources4.AttrIds
import app.resources4.ColorIds
import app.resources4.DrawableIds
import com.norvabex.android.common.activity.BaseActivity
import connectivity.ConnectionTypeProvider.ConnectionType
import io.didomi.sdk.Didomi

class CustomTabsOpener : WebLinksHelper() {

    private fun openCustomTab(uri: Uri, activity: Activity) {

        val backgroundColor = ResourcesCompat.getColor(activity.resources, ColorIds.primaryColor, null)
        val customTabsIntentBuilder = CustomTabsIntent.Builder()
            .setStartAnimations(activity, AttrIds.enterAnimation, AttrIds.holdAnimation)
            .setExitAnimations(activity, AttrIds.holdAnimation, android.R.anim.slide_out_right)
            .setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(backgroundColor)
                    .build()
            )
            .setUrlBarHidingEnabled(true)
            .setShowTitle(true)

        val drawable = ResourcesCompat.getDrawable(activity.resources, DrawableIds.closeButtonIcon, null)

        // The custom close icon is optional. If the drawable is missing or cannot be turned into a
        // bitmap, the default close button stays.
        val bitmapDrawable = drawable?.toBitmapOrNull()
        bitmapDrawable?.let {
            customTabsIntentBuilder.setCloseButtonIcon(bitmapDrawable)
        }

        val customTabsIntent = customTabsIntentBuilder.build()

        // The referrer is an android-app URI built from this app's package name, so the opened
        // page sees the app as its referrer.
        customTabsIntent.intent.putExtra(
            Intent.EXTRA_REFERRER,
            Uri.parse("android-app://" + activity.packageName)
        )

        customTabsIntent.launchUrl(activity, uri)
    }

    fun openUrl(activity: Activity, url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }

        // Only BaseActivity exposes a connectivity receiver, so other activities skip the offline
        // check.
        if (activity is BaseActivity) {
            if (activity.connectivityReceiver.connectionType == ConnectionType.NO_INTERNET) {
                activity.setCurrentScreen(activity.sessionManager.translate(ResourceKey.ERROR_NO_INTERNET))
                return
            }
        }
        val uri: Uri
        try {
            uri = Uri.parse(url)
        } catch (t: Exception) {
            return
        }

        // When the SDK has failed, the URI opens without any consent query.
        if (Didomi.getInstance().isError) {
            openCustomTab(uri, activity)
        } else {
            // Wait for the consent SDK so the consent query can be added to the URL
            Didomi.getInstance().onReady {
                val consentUri = uri.withConsentQuery()
                openCustomTab(consentUri, activity)
            }
        }
    }
}
