/*
 * Opens a URL in a browser app rather than in any app that claims the link. It logs instead of
 * throwing when parsing or launching fails. CustomTabsOpener extends this class.
 */
package app.imagemapping

import android.app.Activity
import android.content.Intent
import android.net.Uri
import logging.Logger

open class WebLinksHelper {

    fun openInBrowser(activity: Activity, url: String) {
        try {
            val browserIntent = Intent.makeMainSelectorActivity(
                Intent.ACTION_MAIN,
                Intent.CATEGORY_APP_BROWSER
            )
            // The selector restricts resolution to browser apps, while the outer intent becomes a
            // VIEW of the URL.
            browserIntent.action = Intent.ACTION_VIEW
            browserIntent.data = Uri.parse(url)
            activity.startActivity(browserIntent)
        } catch (e: Exception) {
            Logger.error(TAG, "Error opening external browser", e)
        }
    }

    companion object {
        private const val TAG = "WebLinksHelper"
    }
}
