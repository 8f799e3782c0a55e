/*
 * Answers app version, build, platform, package and device questions from the Android context. It
 * also keeps a random per-install device ID in injected shared preferences. The version name is
 * read once at construction, and the other values are looked up on each call.
 */
package app.core2

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import app.account.VersionInfo
import app.imagemapping.VersionHelper
import app.member.Platform
import app.resources4.AnimIds
import app.resources4.AppScope
import app.ui.extensions.isZebraDevice
import java.util.UUID

class DeviceInfo(private val context: Context) : VersionInfo {

    lateinit var sharedPreferences: SharedPreferences

    private val versionName: String

    init {
        // Injection must come first, because the next line reads sharedPreferences, which throws
        // while it is still unassigned.
        AppScope.get().injectMembers(this)
        versionName = VersionHelper.getVersionName(context, sharedPreferences)
    }

    override fun getVersionName2(): String = versionName

    override fun getVersion(): String = versionName

    /**
     * The long version code is narrowed with toInt(), which keeps only its low 32 bits.
     */
    override fun getBuildNumber(): Int? = PackageInfoCompat.getLongVersionCode(
        context.packageManager.getPackageInfo(context.packageName, 0)
    ).toInt()

    override fun getPlatform() = Platform.ANDROID

    override fun getPackageName2(): String = context.applicationContext.packageName

    override fun getApplicationId(): String = getPackageName2()

    override fun isTablet(): Boolean {
        return context.resources.getBoolean(AnimIds.animIdG)
    }

    override fun isEmulator(): Boolean {
        return context.isZebraDevice()
    }

    override fun getSdkVersion(): Int? = getSdkInt()

    fun getSdkInt(): Int = Build.VERSION.SDK_INT

    override fun getDeviceId(): String {
        val prefs = sharedPreferences
        val existing = prefs.getString("device_uuid", null)
        // A missing stored value and an empty one both lead to a new UUID being generated and
        // saved.
        if (!existing.isNullOrEmpty()) return existing

        val uuid = UUID.randomUUID().toString()
        // apply() writes asynchronously, so the new UUID is returned without waiting for the
        // write.
        sharedPreferences.edit().putString("device_uuid", uuid).apply()
        return uuid
    }
}
