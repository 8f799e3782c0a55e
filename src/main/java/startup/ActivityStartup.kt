package startup

import android.app.Activity
import com.norvabex.android.R

/**
 * Puts a starting screen on the app's theme before its first layout is inflated, so a screen
 * launched under a launch (splash) theme draws with the app's own.
 */
object ActivityStartup {
    fun install(activity: Activity) {
        activity.setTheme(R.style.AppTheme)
    }
}
