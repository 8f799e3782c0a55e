package app.imagemapping

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager

/**
 * The app's version name from its package. With preferences, the last name read is kept there
 * and answers when the package manager cannot.
 */
object VersionHelper {
    private const val KEY_VERSION_NAME = "app_version_name"

    @JvmStatic
    @JvmOverloads
    fun getVersionName(context: Context, preferences: SharedPreferences? = null): String {
        val name = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        if (name != null) {
            preferences?.edit()?.putString(KEY_VERSION_NAME, name)?.apply()
            return name
        }
        return preferences?.getString(KEY_VERSION_NAME, null) ?: ""
    }
}
